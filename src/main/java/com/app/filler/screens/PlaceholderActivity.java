/*
 * Defines an Activity whose only lifecycle work is onCreate, which inflates one layout. Every
 * other method stands alone, and none calls another. Those methods print a fixed "Hello", compare
 * successive System.currentTimeMillis readings and print which way time moved, throw a
 * RuntimeException wrapping a checked Exception, spin an empty ten-step loop, or return a new
 * Date. There are no fields, so the methods share no state and may be called in any order.
 */
package com.app.filler.screens;

import android.app.Activity;
import android.os.Bundle;

import com.weatherrada.adway.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {

	/**
	 * Takes up to three clock readings: currentTime, a fresh one for the < test, and another fresh
	 * one for the == test, so the equality check does not reuse the second reading. Example:
	 * readings 1000, 1000, 1001 skip the first branch (1000 is not below 1000), fail the second
	 * (1001 is not 1000) and print the forward message. The first branch runs only if the wall
	 * clock is set back between readings.
	 */
	public void checkTimeB() {
		{	long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }}
	}

	public void checkTimeC() {
			// Same three-reading comparison as checkTimeB, without the extra block braces.
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

	/**
	 * The parameter array is never read, so null, an empty array or any other array gives the same
	 * single line of output.
	 */
	public static void printHelloE(String[] parameter) {
		{	System.out.println("Hello"); }
	}

	public static void printHelloA(String[] parameter) {
	{	System.out.println("Hello"); }
}

public static void printHelloBe(String[] parameter) {
		System.out.println("Hello");
}

	public void throwFailureB() {
	// The checked Exception is caught at once and rethrown wrapped, so every call ends in a
	// RuntimeException whose cause carries the message "Failed", and no throws clause is needed.
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	public static void printHelloF(String[] parameter) {
			System.out.println("Hello");
}

	public void checkTimeG() {
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

	public void checkTimeK() {
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

	public static void printHelloW(String[] parameter) {
				System.out.println("Hello");
	}

	public void throwFailureH() {
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	public void runEmptyLoopA() {
			// The trailing semicolon is the loop body, so i just counts from 0 to 9 and the method
			// returns with no other effect.
			for (int i = 0; i < 10; i++);
	}

	public void runEmptyLoopD() {
			for (int i = 0; i < 10; i++);
	}

	public void runEmptyLoopF() {
			for (int i = 0; i < 10; i++);
	}

	public static void printHelloP(String[] parameter) {
						System.out.println("Hello");
	}

	public void runEmptyLoopC() {
			for (int i = 0; i < 10; i++);
	}

	public void runEmptyLoopDd() {
			for (int i = 0; i < 10; i++);
	}

	public static void printHelloT(String[] parameter) {
					System.out.println("Hello");
	}

	public void runEmptyLoopJ() {
			for (int i = 0; i < 10; i++);
	}

	public Date getCurrentDateL() {
	// Each call builds a new Date set to the moment of the call, so two calls never return the
	// same instance.
	return new Date();}

	public void throwFailureM() {
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The Activity lifecycle requires the superclass call, and it runs here before the layout
		// is inflated.
		super.onCreate(savedInstanceState);
		// Inflates the named layout as the whole screen content; the resource must exist in the
		// imported R class or this does not compile.
		setContentView(R.layout.icj_com_app_icj_zglauy24_activity_zuqmeb1);
	}

	public void runEmptyLoopV() {
			for (int i = 0; i < 10; i++);
	}

	public void throwFailureN() {
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	public void throwFailureQ() {
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	public void checkTimeO() {
			// As in checkTimeB, the < and == tests each take a new reading rather than comparing
			// against one shared value.
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

	public void throwFailureS() {
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	public void throwFailureY() {
	try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);}

}

	public void checkTimeR() {
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

	public Date getCurrentDateI() {
	return new Date();}

	public void checkTimeU() {
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

	public static void printHelloX(String[] parameter) {
		System.out.println("Hello");
}

	/**
	 * Prints exactly one of the three lines per call, chosen by the same sequence of readings as
	 * checkTimeB.
	 */
	public void checkTimeZ() {
			long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }
	}

}
