/*
 * Manual test client that makes three separate connections to localhost port 9001. On each one it
 * waits five seconds, prints and sends a CRDDET JSON request, then reads and prints one response
 * chunk with its length. The elapsed time printed at the end includes the fifteen seconds of
 * waiting, and any failure exits with status 1.
 */
package com.alremex.tch.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class CardDetClient{
	
	public static void main(String []ags){
		  
		  long startTime = System.currentTimeMillis();
		  
		  for(int i = 0; i<1;i++){
		
			  String hostName = "127.0.0.1";
			  int portNumber = 9001;

			  // Each pass opens a new socket, so the server sees three connections, not three
			  // requests on one connection.
			  for(int p=0;p<3;p++){
					try (
								Socket kkSocket = new Socket(hostName, portNumber);
								PrintWriter out = new PrintWriter(kkSocket.getOutputStream(), true);
						        BufferedReader in = new BufferedReader(new InputStreamReader(kkSocket.getInputStream()));
						        
							)
							{
								// The wait comes after connecting, so the server holds an open
								// connection with no data for five seconds.
								Thread.sleep(5000);
						        BufferedReader stdIn = new BufferedReader(new InputStreamReader(System.in));
								String reqStr = "{ " + 
										"\t\"reqTyp\":\t\"CRDDET\", " + 
										"\t\"reqObj\":\t{ " + 
										"\t\t\"tSerNum\":\t\"14298WL22307843\", " + 
										"\t\t\"cltId\":\t\"TC0000000000363\", " + 
										"\t\t\"pckNum\":\t\"0000\", " + 
										"\t\t\"crdDetVer\":\t\"0001\", " + 
										"\t\t\"dt\":\t\"161021\", " + 
										"\t\t\"tm\":\t\"133451\" " + 
										"\t} " + 
										"}\n";
								System.out.println(reqStr);
								out.print(reqStr);
								out.flush();

				      			char[] cbuf = new char[1024 * 4];
						        // One read of up to 4096 characters; charRead reports how many
						        // characters of the buffer were actually filled.
						        int charRead = in.read(cbuf);
						        
				      			String incommingMessage = new String(cbuf);
						        System.out.println("Server : length : "+charRead+": "+incommingMessage);
							}catch (UnknownHostException e) {
								System.err.println("Don't know about host " + hostName);
								System.exit(1);
							} catch (IOException e) {
								System.err.println("Couldn't get I/O for the connection to " + hostName);
								System.exit(1);
							}
							catch (Exception e) {
								System.exit(1);
							}
			}
		}
		  long endTime = System.currentTimeMillis();
	      System.out.println(endTime - startTime);
	}
}
