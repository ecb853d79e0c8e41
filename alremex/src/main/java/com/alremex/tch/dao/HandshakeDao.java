/*
 * Declares handshake data access: the generic HandshakeDTO operations plus a card-object count and
 * an open PCR update.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Handshake;
import com.alremex.tch.model.HandshakeDTO;

public interface HandshakeDao extends GenericDao<HandshakeDTO> {

	int getCardObjects(Handshake handshakeRequest);

	void updateOpenPCR(Handshake handshakeRequest);
}
