/*
 * Runs a command line synchronously from Java.
 */
package com.zenridex.telephony.support.util;

import java.io.IOException;

public class XShell {

    /**
     * Runs the command line as a process and waits for it to end; a failure is printed and
     * ignored.
     */
    public static void exec(String cmd) {
        try {
            // Runtime.exec splits cmd on whitespace without a shell, so pipes and quoting are not
            // interpreted; waitFor blocks the calling thread until the process exits, and the exit
            // code is discarded.
            Runtime.getRuntime().exec(cmd).waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
