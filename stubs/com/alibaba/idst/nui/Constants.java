// Stand-in for Alibaba NUI's Constants: the engine's log level.
package com.alibaba.idst.nui;

public class Constants {
    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
