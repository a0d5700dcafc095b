package com.brabetix.baseview.common;

import android.os.Build;

import com.tool.retain.SPrefUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * ROOT Detection utility
 */
public final class RootUtil {
    /**
     * ROOT commands
     */
    public enum RootCommand {
        /**
         * The array goes to exec as given: the first element is the program and the rest are its
         * arguments. The id is not kept.
         */
        check_su_binary(0, new String[]{"/system/xbin/which", "su", "ro.secure"});

        /**
         * Target command arguments
         */
        String[] commandArgs;

        RootCommand(int id, String[] commandArgs) {
            this.commandArgs = commandArgs;
        }
    }

    /**
     * Standard locations for the SU application
     */
    private static final String[] SU_PATHS = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/su/bin/su"};

    /**
     * Execute the command in a separate process
     *
     * @param commando
     *            Command to run
     * @return Output lines of the command, or null if the process could not
     *         be started
     */
    private static ArrayList<String> runCommand(final RootCommand commando) {
        Process process;
        BufferedReader reader;
        BufferedWriter writer;

        final ArrayList<String> output = new ArrayList<>();

        try {
            process = Runtime.getRuntime().exec(commando.commandArgs);
        } catch (final Exception e) {
            // If the program cannot be started, null is returned, which checkRoot reads as no
            // detection.
            return null;
        }

        writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

        try {
            String line = null;
            // Reads standard output until end of stream. A read failure keeps the lines read so
            // far.
            while ((line = reader.readLine()) != null)
                output.add(line);
        } catch (final Exception e) {
        } finally {
            try {
                writer.close();
            } catch (final IOException e) {
            }
            try {
                reader.close();
            } catch (final IOException e) {
            }
            process.destroy();
        }
        return output;
    }

    /**
     * Detect a test-keys build, then try to run SU
     *
     * @return True if the build carries test-keys, false otherwise
     */
    private static boolean hasTestKeysOrSu() {
        final String buildTags = Build.TAGS;
        // A test-keys build tag alone returns true without starting su.
        if ((buildTags != null) && buildTags.contains("test-keys"))
            return true;

        Process process = null;
        DataOutputStream os = null;
        try {
            // If su cannot be started, exec throws and the method returns false. Both exit-status
            // branches also return false, so only the build tag makes this method true.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            final int i = process.waitFor();
            // The exit status of SU does not change the result
            if (i == 0) {
                return false;
            }
            return false;

        } catch (final Throwable e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // process is still null when exec threw. The NullPointerException is caught below.
                process.destroy();
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Detect the existence of SU on the system
     *
     * @param sPref
     *            Instance of the SharedPreferences framework in order to
     *            store the result locally
     * @return True if SU exists, false otherwise
     */
    public static boolean checkRoot(final SPrefUtil sPref) {
        // First checking routine
        if (hasTestKeysOrSu()) {
            // Only positive results are stored. A false result leaves any earlier stored value
            // unchanged.
            sPref.setValue(SdkConstants.checkRootKey, true);
            return true;
        }

        // Second checking routine
        if (checkSuPaths()) {
            sPref.setValue(SdkConstants.checkRootKey, true);
            return true;
        }

        // Third checking routine
        final ArrayList<String> suLines = runCommand(RootCommand.check_su_binary);
        if ((suLines != null) && !suLines.isEmpty()) {
            sPref.setValue(SdkConstants.checkRootKey, true);
            return true;
        }
        return false;
    }

    /**
     * Checks whether the file at the given path has the setuid or owner
     * execute bit set.
     *
     * @param path
     *            Target path of the SU
     * @return True if it does, false otherwise
     */
    private static boolean hasSuidBit(final String path) {
        Process process = null;
        try {
            // The path is joined into one command string, which exec splits on whitespace.
            final String cmd = "ls -l " + path;
            process = Runtime.getRuntime().exec(cmd);

            final BufferedReader stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of the listing is checked.
            final String ret = stdInput.readLine();

            // The fourth character of the listing is the owner's execute/setuid bit
            if ((ret != null) && ret.length() >= 4) {
                // In "-rwsr-xr-x" index 3 is 's', and in "-rwxr-xr-x" it is 'x'. Either counts.
                final char c = ret.charAt(3);
                if ((c == 's') || (c == 'x'))
                    return true;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Check for SU in standard locations
     *
     * @return True if any one of the paths exists with the bit set, false otherwise
     */
    private static boolean checkSuPaths() {
        // Any exception ends the scan with false.
        try {
            for (final String element : SU_PATHS) {
                final String path = element;
                // A path must both exist and pass hasSuidBit. The first match stops the scan.
                if (new File(path).exists()) {
                    if (hasSuidBit(path))
                        return true;
                }
            }
        } catch (final Exception e) {
        }
        return false;
    }
}
