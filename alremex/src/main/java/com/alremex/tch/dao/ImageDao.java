/*
 * Interface declaring no methods, so implementing it adds no operations.
 */
package com.alremex.tch.dao;

public interface ImageDao {
}
