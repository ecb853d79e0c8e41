/*
 * Sends one cash-back request as a fixed JSON string to a server on the local machine at port
 * 9001, prints the first chunk of the reply, then prints the elapsed milliseconds. Connection or
 * I/O failures print to standard error and exit with status 1.
 */
package com.alremex.tch.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class CashBackClient{
	
	public static void main(String []ags){
	  
	  long startTime = System.currentTimeMillis();
	  
	  // The body runs exactly once, since i only takes the value 0.
	  for(int i = 0; i<1;i++){
	
		  String hostName = "127.0.0.1";
		  int portNumber = 9001;

			// Try-with-resources closes the reader, writer and socket in reverse order, whether
			// the block ends or throws.
			try (
						Socket kkSocket = new Socket(hostName, portNumber);
						PrintWriter out = new PrintWriter(kkSocket.getOutputStream(), true);
				        BufferedReader in = new BufferedReader(new InputStreamReader(kkSocket.getInputStream()));
					)
					{
						String reqStr = "{ "+
								"\t\"reqTyp\":\t\"CSHBK\", "+
								"\t\"reqObj\":\t{ "+
								"\t\t\"tSerNum\":\t\"15290WL23648437\", "+
								"\t\t\"cltId\":\t\"TC0000000000396\", "+
								"\t\t\"binNum\":\t\"5204740000\", "+
								"\t\t\"crdEntMd\":\t\"SWIPE\", "+
								"\t\t\"panNum\":\t\"5204740000001176\", "+
								"\t\t\"expDt\":\t\"1812\", "+
								"\t\t\"orgAmt\":\t\"2222\", "+
								"\t\t\"addAmt\":\t\"2222\", "+
								"\t\t\"trk2\":\t\"B5A7F34DBC8B08E74F145A1C883F12817FA1B269AED76F0425F9C69F53F5A9C8E3F4081E360DDD74\", "+
								"\t\t\"invNum\":\t\"000005\", "+
								"\t\t\"lst4DgtVal\":\t\"1176\", "+
								"\t\t\"dt\":\t\"161109\", "+
								"\t\t\"tm\":\t\"165726\" "+
								"\t} "+
								"} \n";

						// The flush is needed because print does not trigger PrintWriter
						// autoflush.
						out.print(reqStr);
						out.flush();
		      			char[] cbuf = new char[1024 * 4];
				        // A single read of at most 4096 chars. A longer reply is cut off.
				        int charRead = in.read(cbuf);
						// The string always holds all 4096 chars, so '\0' padding follows the
						// reply; charRead gives the real length, or -1 if the server closed
						// without sending.
						String incommingMessage = new String(cbuf);
						System.out.println("response :length :"+charRead+" :"+incommingMessage);
				        Thread.sleep(1);
					

					}catch (UnknownHostException e) {
						System.err.println("Don't know about host " + hostName);
						System.exit(1);
					} catch (IOException e) {
						System.err.println("Couldn't get I/O for the connection to " + hostName);
						System.exit(1);
					}
					catch (Exception e) {
						// Any other exception exits with status 1 and prints nothing.
						System.exit(1);
					}
		}
	  	// The elapsed time covers connecting, sending, reading and the 1 ms sleep.
	  	long endTime = System.currentTimeMillis();
        System.out.println(endTime - startTime);
	
	}
}
