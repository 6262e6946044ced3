package com.draranix.myai.model;

/**
 * The MQTT endpoint a device reports for command 21: port and host name.
 */
public class PortHostName {

    private final int port;
    private final String host;

    public PortHostName(int port, String host) {
        this.port = port;
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        return "PortHostName{port=" + port + ", host=" + host + "}";
    }
}
