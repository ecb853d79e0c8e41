/*
 * Declares an empty interface; implementing or referencing it adds no constants or methods.
 */
package com.alremex.tch.constant;

public interface ColumnProcNameConstant {

}
