/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's options; the stand-in client needs none.
 */
package com.hyphenate.chat;

public class EMOptions {
}
