/*
 * Declares an empty model class with no fields, table binding or methods.
 */
package com.alremex.tch.model;

public class LoggingDTO {

}
