// Small working replacement for the Logan logging library (not served by a registry): where the
// log files go, the AES key and IV that they are written with, their largest size in MB and how
// many days of them are kept.
package com.dianping.logan;

public class LoganConfig {
    String cachePath;
    String path;
    byte[] encryptKey16;
    byte[] encryptIv16;
    long maxFile;
    long day;

    public static final class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            config.encryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            config.encryptIv16 = encryptIv16;
            return this;
        }

        public Builder setMaxFile(long maxFile) {
            config.maxFile = maxFile;
            return this;
        }

        public Builder setDay(long day) {
            config.day = day;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
