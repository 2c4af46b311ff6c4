/*
 * Stand-in for the redeem-code SDK's ZrcAgent (working replacement, not the SDK).
 * Codes come from a UTF-8 .properties file (code = reward JSON), path from the system
 * property "zrc.codes", default "stubs/zrc-codes.properties". Each code can be redeemed
 * once per process. The answer comes on a new thread, as from a network client.
 */
package com.zhexinit.rc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class ZrcAgent {
    private static final int ERR_EMPTY_CODE = 1;
    private static final int ERR_UNKNOWN_CODE = 2;
    private static final int ERR_USED_CODE = 3;
    private static final int ERR_DATA_FILE = 4;

    private static final String DEFAULT_PATH = "stubs/zrc-codes.properties";
    private static final Set<String> USED = new HashSet<>();

    public static void query(final String key, final ZrcCallback cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                answer(key, cb);
            }
        }, "ZrcAgent-query").start();
    }

    private static void answer(String key, ZrcCallback cb) {
        String code = key == null ? "" : key.trim();
        if (code.isEmpty()) {
            cb.onFailed(ERR_EMPTY_CODE, "empty code");
            return;
        }
        String path = System.getProperty("zrc.codes", DEFAULT_PATH);
        Properties codes = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(path));
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            codes.load(reader);
        } catch (IOException | IllegalArgumentException e) {
            cb.onFailed(ERR_DATA_FILE, "cannot read " + path + ": " + e.getMessage());
            return;
        }
        String reward = codes.getProperty(code);
        if (reward == null) {
            cb.onFailed(ERR_UNKNOWN_CODE, "unknown code: " + code);
            return;
        }
        boolean first;
        synchronized (USED) {
            first = USED.add(code);
        }
        if (!first) {
            cb.onFailed(ERR_USED_CODE, "code already used: " + code);
            return;
        }
        cb.onSuccess(reward);
    }
}
