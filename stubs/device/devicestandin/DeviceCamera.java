// Stand-in for the hair-care device's camera (not rebuilt: a plain stand-in that lets the app's own
// device.CameraManager run). While the device is in camera mode (HairDevice.cameraMode: cmd 8(1) in
// mode 3) it answers the app's UDP commands, decimal text (215 start the stream, 216 ask again), by
// streaming JPEG frames to the sender, one datagram a frame, about 20 a second. The frames are a few
// small pictures made at run time (the scalp under the lens, brighter with its LED on, cmd 15).
// Its stream can be stopped and restarted while the device stays in camera mode (off).
// The host (src/test/kotlin/host/NearbyDevice.kt) opens it on 127.0.0.1 at myai.camera.port (README).
package devicestandin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public class DeviceCamera implements Closeable {
    private static final int PICTURES = 3, FRAME_MS = 50;

    private final HairDevice device;
    private final DatagramSocket socket;
    /** Where the stream goes: the last sender of 215 / 216 while in camera mode; none once camera mode ends. */
    private volatile SocketAddress viewer;
    /** Frames sent so far. */
    public volatile int sent;
    /** The stream stopped (the camera off) while the device stays in camera mode; frames go out again once false. */
    public volatile boolean off;

    public DeviceCamera(HairDevice device, int port) throws SocketException {
        this.device = device;
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread commands = new Thread(this::commands, "device-camera-commands");
        Thread stream = new Thread(this::stream, "device-camera-stream");
        commands.setDaemon(true);
        stream.setDaemon(true);
        commands.start();
        stream.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void commands() {
        byte[] buffer = new byte[64];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            String command = new String(buffer, 0, p.getLength(), StandardCharsets.US_ASCII).trim();
            if ((command.equals("215") || command.equals("216")) && device.cameraMode()) viewer = p.getSocketAddress();
        }
    }

    private void stream() {
        while (!socket.isClosed()) {
            try {
                Thread.sleep(FRAME_MS);
                SocketAddress to = viewer;
                if (!device.cameraMode()) viewer = null;
                else if (to != null && !off) {
                    byte[] jpeg = picture(sent % PICTURES, device.led == 1);
                    socket.send(new DatagramPacket(jpeg, jpeg.length, to));
                    sent++;
                }
            } catch (InterruptedException | IOException e) {
                return;
            }
        }
    }

    /** Picture n: skin under the lens with a few dark hair roots, as a 64x48 JPEG; the LED lights it up. */
    static byte[] picture(int n, boolean led) {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(led ? new Color(236, 196, 170) : new Color(150, 118, 100));
        g.fillRect(0, 0, 64, 48);
        g.setColor(new Color(40, 28, 24));
        for (int i = 0; i < 5; i++) g.fillOval(6 + i * 12, 10 + (i * 7 + n * 9) % 28, 5, 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        socket.close();
    }
}
