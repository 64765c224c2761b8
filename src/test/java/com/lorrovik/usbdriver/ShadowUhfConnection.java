/*
 * A Robolectric shadow of UsbDeviceConnection that sends bulk transfers to the FakeUhfReader held
 * in the static reader field. OUT transfers go to its write and report the whole length as sent.
 * IN transfers return whatever its read gives within the timeout. claimInterface always succeeds
 * and close only sets a flag. A test must assign reader before any transfer, because both
 * directions use it without a null check.
 */
package com.lorrovik.usbdriver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import usbreader.FakeUhfReader;

/**
 * Connection to the stand-in reader: bulk OUT bytes go to it, bulk IN reads wait for its answer up to
 * the caller's timeout (-1 when none came). The stock shadow writes both directions into one pipe.
 * After close() a transfer returns -1 as on the platform.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowUhfConnection {
    /**
     * Static so that one assignment from a test serves every shadowed connection, and volatile so
     * that transfer threads see it.
     */
    static volatile FakeUhfReader reader;
    private volatile boolean closed;

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return true;
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    /**
     * The closed flag is checked in each branch before reader is touched, so once closed, neither
     * a write nor a read reaches the reader.
     */
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            if (closed) {
                return -1;
            }
            reader.write(buffer, offset, length);
            // The full requested length is reported as written, whatever the reader does with the
            // bytes.
            return length;
        }
        if (closed) {
            return -1;
        }
        return reader.read(buffer, offset, length, timeout);
    }
}
