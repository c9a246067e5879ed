package unnamed;

public final class ProviderHolder extends BaseModelHolder {

    public ProviderHolder(ConfigurableObject provider) {
        // The super name comes from a four-character decoded slice.
        super(decodeString(0, 4, 938));
        this.setProvider(provider);
    }

    @Override
    public final void setProvider(ConfigurableObject provider) {
        // A null provider is never stored. An error is logged with a fresh Throwable for the stack
        // trace, and b keeps its previous value.
        if (provider == null) {
            Throwable throwable = new Throwable();
            DebugLog.errorThrowable(decodeString(4, 47, 3560), throwable);
        } else {
            this.b = provider;
        }
    }

    /**
     * Returns whatever b holds. A null passed to setProvider never replaces it.
     */
    public final ConfigurableObject getProvider() {
        return this.b;
    }

    /**
     * Decodes a slice of encodedStrings with an XOR key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {984, 965, 965, 990, 3505, 3463, 3485, 3528, 3456, 3465, 3486, 3469, 3528, 3484, 3482, 3457, 3469, 3468, 3528, 3484, 3463, 3528, 3483, 3469, 3484, 3528, 3465, 3528, 3462, 3485, 3460, 3460, 3528, 3460, 3469, 3486, 3469, 3460, 3528, 3484, 3463, 3528, 3482, 3463, 3463, 3484, 3526};
}
