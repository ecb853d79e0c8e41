package com.alremex.tch.iso8583;

/** 
 * 
 * To generate the STAN numbers for Trace Audit Number <br>
 * Trace Audit Number is always incremental for each transactions so to have unique
 * transaction IDs. Generation is synchronized on this class to have incremental STAN numbers.
 */
public final class STANGenerator {
	
	/**
	 * Starts at 0, so the first nextTrace returns 1. After 999999 it wraps to 1, never 0, so it
	 * always fits six digits.
	 */
	private static int trace;
	
	private static int lastTrace;
	
	/** <b>Private constructor is always default as this class has only static methods</b><p>
	 * <b> So:<p> 1.don't have any instance variables <p>2.methods all are static </b>*/
	private STANGenerator()	{}
	
	/**
	 * To generate the STAN Number<br>
	 * Synchronized so that concurrent transactions get distinct numbers
	 * @return int
	 */
	public static int nextTrace() {
		synchronized (STANGenerator.class) {
			lastTrace = trace;
			trace++;
			if(trace > 999999) {
				trace = 1;
			}
			return trace;
		}
	}
	
	/**
	 * Last STAN number 
	 * @return int
	 */
	public static int getLastTrace() {
		// Returns the value trace held before the latest nextTrace, which is 0 before the first
		// call and 999999 right after a wrap.
		return lastTrace;
	}
	

	public static void main(String[] args) {
		System.out.println(""+nextTrace());
	}

}
