/*
 * Manual test client that connects once to localhost port 9001, sends one newline-terminated
 * CAPKEY JSON request, reads a single response chunk and prints it with its character count. It
 * then prints the elapsed milliseconds. Any connection or I/O failure ends the process with status
 * 1.
 */
package com.alremex.tch.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class CapKeyCLient{
	
	public static void main(String []ags){
	  
	  long startTime = System.currentTimeMillis();
	  
	  // The loop runs exactly once; its bound sets the number of repetitions.
	  for(int i = 0; i<1;i++){
	
		  String hostName = "127.0.0.1";
		  int portNumber = 9001;

			// try-with-resources closes the reader, writer and socket in reverse order after the
			// exchange.
			try (
						Socket kkSocket = new Socket(hostName, portNumber);
						PrintWriter out = new PrintWriter(kkSocket.getOutputStream(), true);
				        BufferedReader in = new BufferedReader(new InputStreamReader(kkSocket.getInputStream()));
					)
					{
				        BufferedReader stdIn = new BufferedReader(new InputStreamReader(System.in));
						String reqStr = "{ " + 
								"\t\"reqTyp\":\t\"CAPKEY\", " + 
								"\t\"reqObj\":\t{ " + 
								"\t\t\"tSerNum\":\t\"15290WL23648437\", " + 
								"\t\t\"pckNum\":\t\"0000\", " + 
								"\t\t\"capVer\":\t\"0001\", " + 
								"\t\t\"cltId\":\t\"TC0000000000360\" " + 
								"\t} " + 
								"}\n";

						out.print(reqStr);
						out.flush();
		      			char[] cbuf = new char[1024 * 4];
				        // One read of up to 4096 characters; a response that is longer or arrives
				        // in pieces is only partly printed.
				        int charRead = in.read(cbuf);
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
						// Any other exception, including interruption of the sleep, exits with
						// status 1 and prints nothing.
						System.exit(1);
					}
		}
	  	long endTime = System.currentTimeMillis();
        System.out.println(endTime - startTime);
	
	}
}
