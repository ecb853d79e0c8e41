package com.alremex.tch.service;

import com.alremex.tch.bean.Handshake;

/**
 * The Interface HandshakeService.
 */
public interface HandshakeService extends  TCHService<Handshake> {

}
