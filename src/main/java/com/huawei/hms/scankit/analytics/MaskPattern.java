package com.huawei.hms.scankit.analytics;

/**
 * The eight QR data masks (ISO/IEC 18004, by their 3-bit reference): a module at row i, column j is
 * inverted where the mask's condition holds.
 */
enum MaskPattern {
    MASK_000 {
        @Override
        boolean isMasked(int i, int j) {
            return ((i + j) & 0x01) == 0;
        }
    },
    MASK_001 {
        @Override
        boolean isMasked(int i, int j) {
            return (i & 0x01) == 0;
        }
    },
    MASK_010 {
        @Override
        boolean isMasked(int i, int j) {
            return j % 3 == 0;
        }
    },
    MASK_011 {
        @Override
        boolean isMasked(int i, int j) {
            return (i + j) % 3 == 0;
        }
    },
    MASK_100 {
        @Override
        boolean isMasked(int i, int j) {
            return (((i / 2) + (j / 3)) & 0x01) == 0;
        }
    },
    MASK_101 {
        @Override
        boolean isMasked(int i, int j) {
            return (i * j) % 2 + (i * j) % 3 == 0;
        }
    },
    MASK_110 {
        @Override
        boolean isMasked(int i, int j) {
            return (((i * j) % 2 + (i * j) % 3) & 0x01) == 0;
        }
    },
    MASK_111 {
        @Override
        boolean isMasked(int i, int j) {
            return (((i + j) % 2 + (i * j) % 3) & 0x01) == 0;
        }
    };

    abstract boolean isMasked(int i, int j);

    /** Inverts the masked modules of the dimension x dimension symbol (applying a mask twice undoes it). */
    final void unmaskBitMatrix(BitMatrix bits, int dimension) {
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                if (isMasked(i, j)) {
                    bits.flip(j, i);
                }
            }
        }
    }
}
