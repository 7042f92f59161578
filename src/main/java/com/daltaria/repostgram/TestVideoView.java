/*
 * Declares an empty public class with no fields or methods.
 */
package com.daltaria.repostgram;

public class TestVideoView {}
