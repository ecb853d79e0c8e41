package com.alremex.tch.bean;

public class CapKey {

}
