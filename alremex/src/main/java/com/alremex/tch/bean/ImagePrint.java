/*
 * Declares a type in the bean package with no fields or behaviour of its own.
 */
package com.alremex.tch.bean;

public class ImagePrint {

}
