package com.alremex.tch.service;

import com.alremex.tch.bean.ImagePrint;

/**
 * The Interface ImageService.
 */
public interface ImageService extends TCHService<ImagePrint> {

}
