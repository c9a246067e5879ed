package com.vivo.push;

import android.content.Intent;

/**
 * A command between the vivo push client and the push service on the phone: its number (type),
 * the package it concerns, and its fields, which each command writes to and reads from a
 * PushDataStream; an intent carries the stream.
 */
public abstract class PushCommand {
    private final int type;
    private String packageName;

    public PushCommand(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** Whether the command is kept and sent again when the push service cannot take it now. */
    public boolean isPersistent() {
        return false;
    }

    public abstract void writeTo(PushDataStream stream);

    public abstract void readFrom(PushDataStream stream);

    /** Writes the command number, its package and its fields into the intent. */
    public final void writeToIntent(Intent intent) {
        PushDataStream stream = PushDataStream.of(intent);
        stream.putInt("command", type);
        stream.putString("client_pkgname", packageName);
        writeTo(stream);
        intent.putExtras(stream.getBundle());
    }

    /** Reads the package and the fields of this command from the intent. */
    public final void readFromIntent(Intent intent) {
        PushDataStream stream = PushDataStream.of(intent);
        packageName = stream.getString("client_pkgname");
        readFrom(stream);
    }

    /** The command number an intent carries, or -1. */
    public static int typeOf(Intent intent) {
        return PushDataStream.of(intent).getInt("command", -1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + type + ")";
    }
}
