/*
 * Handles a terminal handshake. It records the request through the handshake DAO, builds the
 * terminal's menu list, runs a TCP key exchange unless the description flag is S-999, then saves
 * or updates the handshake row and clears fields from the returned object. The id the DAO returns
 * at the start decides whether the row is later updated or inserted. The trimmed serial captured
 * first is restored on the result. Failures surface as TCHServiceException with H-codes and
 * ErrorMaster messages, except for updateOpenPCR, which runs outside both try blocks.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Handshake;
import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.dao.HandshakeDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.iso8583.ISOHandshakePG;
import com.alremex.tch.model.HandshakeDTO;
import com.alremex.tch.tcp.TcpClient;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The Class HandshakeServiceImpl.
 */
@Service("handshakeService")
public class HandshakeServiceImpl extends AbstractServiceImpl implements
		HandshakeService {
	
	/** The logger. */
	private static final Logger logger = LoggerFactory.getLogger(HandshakeServiceImpl.class);
	
	/** The handshake dao. */
	@Autowired
	@Qualifier("handshakeDao")
	private HandshakeDaoImpl handshakeDao;
	
	/** The tcp client. */
	@Autowired
	@Qualifier("tcpClient")
	private TcpClient tcpClient;
	
	/** The menu object service. */
	@Autowired
	MenuObjectServiceImpl menuService;

	/* (non-Javadoc)
	 * @see com.alremex.tch.service.TCHService#service(java.lang.Object)
	 */
	@Override
	public Handshake service(Handshake input) throws TCHServiceException {

		String modelID = "";
		String orgTerminalSerialNumber = "";
		long existingId = 0;
		try {
			orgTerminalSerialNumber = input.getTerminalSerialNumber().trim();
			logger.info("Serial Number in Request :" + orgTerminalSerialNumber);
			// The first three characters of the trimmed serial become the terminal model, which is
			// set later. For example, "ABC12345" gives "ABC". A serial shorter than three
			// characters throws here and is reported as H-001.
			modelID = orgTerminalSerialNumber.substring(0, 3);
			input.setTerminalSerialNumber(orgTerminalSerialNumber);
			
			// A non-zero id marks an existing handshake row, which is updated instead of inserted
			// further down.
			existingId = handshakeDao.setHandshakeDetails(input);
			setMenu(input);

		} catch (TCHQueryException e) {
			logger.error(
					"Exception in handshake service :" + e.getMessage());
			// Query failures keep their own error code, and any other exception in this block maps
			// to H-001.
			throw new TCHServiceException(e.getErrorCode(),
					ErrorMaster.get(e.getErrorCode()));
		} catch (Exception e) {
			logger.error(
					"Exception in handshake service :" + e.getMessage());
			throw new TCHServiceException("H-001", ErrorMaster.get("H-001"));

		}

		// S-999 skips the key exchange. Otherwise a missing response code gives H-002, and a
		// non-success code gives H-003 with the message for that code.
		if (!"S-999".equals(input.getDescFlag())) {
			doKeyExchange(input);
			if(input.getResponseCode() == null)
			{
				throw new TCHServiceException("H-002", ErrorMaster.get("H-002"));
				
			}
			
			if(input.getResponseCode() != null && !Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode()))
			{
				throw new TCHServiceException("H-003", ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
				
			}
			
		}
		
		try {
			// When isNewVersionPresent is false, the host id is cleared before saving.
			if(!isNewVersionPresent(input.getTerminalSerialNumber())) {
				
				logger.debug("Older version before 141117 hence not setting host id");
				input.setHostId(null);
			}
			input.setTerminalModel(modelID);
			logger.info("Handshake Output :" + input.toString());
			if(existingId!=0)
			{
				HandshakeDTO hskDTO = input.createDTO();
				// The update reuses the existing row id and resets the RTM flag to 0.
				hskDTO.setId(existingId);
				hskDTO.setRtmFlag(0);
				handshakeDao.update(hskDTO);
			}
			else
			{
				handshakeDao.save(input.createDTO());
			}
			
		} catch (Exception e) {
			logger.error(
					"Exception in handshake service :" + e.getMessage());
			throw new TCHServiceException("H-001", ErrorMaster.get("H-001"));

		}
		
		// Called after the row is stored and outside any try, so its exceptions are not converted
		// to H-001.
		handshakeDao.updateOpenPCR(input);

		// These fields are blanked so the returned handshake carries none of them. When the key
		// exchange flag is Y, the card, billing, BIN, menu, flags and host id are cleared as well.
		input.setTerminalSerialNumber(orgTerminalSerialNumber);
		input.setEdcAppVersion(null);
		input.setDescFlag(null);
		input.setHealthObject(null);
		input.setBranchName(null);
		logger.debug("Key exchange value :"+input.getKeyExchange());
		if("Y".equals(input.getKeyExchange())) {
			
			input.setCardObj(null);
			input.setBillingObj(null);
			input.setBinValue(null);
			input.setMenuObj(null);
			input.setFlags(null);
			input.setHostId(null);
		}
		
		return input;
	}
	

	/**
	 * Do key exchange.
	 *
	 * @param input the input
	 * @throws TCHServiceException the tCH service exception
	 */
	public void doKeyExchange(Handshake input) throws TCHServiceException {
		logger.debug("Sending request to th client");
		// The message is built from the handshake and sent with the bank code. The reply is parsed
		// back into the same handshake, where service reads the response code.
		String response = tcpClient.send(ISOHandshakePG.keyExchange(input),
				input.getBankCode());
		ISOHandshakePG.parseKeyExchangeResponse(response, input);
	}
	
	/**
	 * Sets the menu object.
	 *
	 * @param request the new menu object
	 */
	private void setMenu(Handshake request){
		
		logger.debug("set menu object");
		// Any failure here is only logged, so the handshake goes on with whatever flags and menu
		// the request already held.
		try {
			
			List<String> menuFlags = new ArrayList<String>();
			// The flags are copied up front and written back at the end, so the request's flags
			// keep their original contents.
			List<String> originalFlags = new ArrayList<>(Arrays.asList(request.getFlags()));
			
			List<String> enableMenu = request.getMenuEnableList();
			List<MenuObject> listMenu = new ArrayList<MenuObject>();
			
			if(request.getFlags().length > 0)
			{
				// Each flag that has a menu hierarchy contributes the entries getMenuList returns
				// for it. Flags without a hierarchy are skipped.
				for(String flagValue : request.getFlags())
				{
					if(menuService.isMenuPresent(flagValue))
					{
						menuFlags.add(flagValue);
						listMenu.addAll(Arrays
								.asList(menuService.getMenuList(
										flagValue, enableMenu
												.toArray(new String[enableMenu
												                    .size()]), request.getSubmenuEnableList())));
					}
				}
				
				// Bank 00075 does not get the UPI-QR menu
				Iterator<MenuObject> iterator = listMenu.iterator();
				while (iterator.hasNext()) {
				    MenuObject menuObject = iterator.next();
				    // Removing through the iterator allows the list to be changed during the walk.
				    // Only requests whose bank code equals TCH_SBIBANKCODE lose entries displayed
				    // as UPI-QR.
				    if(Constants.TCH_SBIBANKCODE.equals(request.getBankCode()) && menuObject.getDisplayName().equals("UPI-QR")){
				        iterator.remove();
				    }
				}
				
			}
			
			request.setFlags(originalFlags.toArray(new String[originalFlags.size()]));
			// With no flags, or no matching hierarchy, the menu becomes an empty array rather than
			// null.
			request.setMenuObj(listMenu.toArray(new MenuObject[listMenu
					.size()]));
			
		} catch (Exception e) {
			logger.debug("Exception occured in setting menu ",e);
		}
	}


}
