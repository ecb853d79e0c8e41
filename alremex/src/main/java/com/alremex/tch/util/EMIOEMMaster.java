package com.alremex.tch.util;

/**
 * Has no fields or methods.
 */
public class EMIOEMMaster {
}
