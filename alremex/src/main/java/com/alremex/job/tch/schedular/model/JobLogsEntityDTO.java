/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.alremex.job.tch.schedular.model;

public class JobLogsEntityDTO {

}
