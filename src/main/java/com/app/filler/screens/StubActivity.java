/*
 * Defines an Activity that inflates one layout on creation. Its other methods are independent and
 * share no state. They print "Hello", compare clock readings and print the result, throw a wrapped
 * failure, run an empty loop, or return a new Date.
 */
package com.app.filler.screens;

import android.app.Activity;
import android.os.Bundle;

import com.weatherrada.adway.R;

import java.util.Date;

public class StubActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The lifecycle requires this superclass call, and it comes before the layout is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icj_com_app_icj_zglauy24_activity_zxzvjp15);
	}

	/**
	 * The parameter is not read, so any array, including null, prints the same line.
	 */
	public static void printHelloA(String[] parameter) {
	{	System.out.println("Hello"); }
	}

/**
 * Compares a first reading against two later, separate readings. With readings 5000 then 4999
 * (clock set back), the first branch prints the time-travel line. With 5000, 5000, 5000, the
 * second branch prints the stood-still line.
 */
public void checkTimeB() {
	{	long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }}
}

/**
 * Returns a new Date for the instant of each call.
 */
public Date getDateC() {
	return new Date();
}

/**
 * Every call ends in a RuntimeException whose cause is the checked Exception with the message
 * "Failed".
 */
public void throwFailureD() {
	{ try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);} }
}

public static void printHelloE(String[] parameter) {
	{	System.out.println("Hello"); }
}

	public Date getDateB() {
	return new Date();
	}

	public Date getDateCc() {
	return new Date();
	}

	public void throwFailureDd() {
		{ try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);} }
	}

	public Date getDateE() {
	return new Date();
	}

	public void checkTimeF() {
	{	long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }}
	}

	public void checkTimeG() {
	{	long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }}
	}

	public static void printHelloH(String[] parameter) {
		{	System.out.println("Hello"); }
	}

	public void throwFailureI() {
		{ try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);} }
	}

	public Date getDateJ() {
	return new Date();
	}

	public static void printHelloK(String[] parameter) {
		{	System.out.println("Hello"); }
	}

	public void throwFailureL() {
		{ try{ throw new Exception("Failed"); }catch(Exception e){throw new RuntimeException(e);} }
	}

	public Date getDateM() {
	return new Date();
	}

	public Date getDateN() {
	return new Date();
	}

	/**
	 * The empty statement after the for header is the whole body, so nothing outside the method
	 * changes.
	 */
	public void runEmptyLoopF() {
		{	for (int i = 0; i < 10; i++); }
	}

	public static void printHelloR(String[] parameter) {
		{	System.out.println("Hello"); }
	}

/**
 * Same empty ten-step loop as runEmptyLoopF, without the block braces.
 */
public void runEmptyLoopA() {
		for (int i = 0; i < 10; i++);
}

	/**
	 * Like getDateC, this creates a fresh Date on each call.
	 */
	public Date getDateZ() {
	return new Date();
	}

	public void checkTimeW() {
	{	long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }}
	}

	public static void printHelloU(String[] parameter) {
	{	System.out.println("Hello"); }
	}

	public static void printHelloV(String[] parameter) {
		{	System.out.println("Hello"); }
	}

	/**
	 * Output goes to System.out, which on Android appears only where standard out is routed, such
	 * as logcat.
	 */
	public void checkTimeY() {
	{	long currentTime = System.currentTimeMillis(); if (System.currentTimeMillis() < currentTime) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == currentTime) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); }}
	}

	public void runEmptyLoopO() {
		{	for (int i = 0; i < 10; i++); }
	}

	public void runEmptyLoopP() {
		{	for (int i = 0; i < 10; i++); }
	}

	public void runEmptyLoopQ() {
		{	for (int i = 0; i < 10; i++); }
	}

	public static void printHelloX(String[] parameter) {
	{	System.out.println("Hello"); }
	}

	public void runEmptyLoopS() {
		{	for (int i = 0; i < 10; i++); }
	}

	/**
	 * Returns after ten increments of a local counter that nothing else reads.
	 */
	public void runEmptyLoopT() {
		{	for (int i = 0; i < 10; i++); }
	}

}
