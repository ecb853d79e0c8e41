package com.alremex.tch.mpos.bean;

public class MOPSBean {

}
