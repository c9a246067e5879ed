package com.huawei.hms.scankit.analytics;

/**
 * The largest Data Matrix version (144 x 144 modules): 1558 data and 620 error codewords in 36
 * regions of 22 x 22, interleaved in 10 blocks, the first eight of 156 data codewords and the
 * last two of 155.
 */
final class SpecialSymbolInfo extends MatrixSymbolVersion {

    SpecialSymbolInfo() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getCodewordsPerBlock() {
        return 10;
    }

    @Override
    public int getRegionWidth(int index) {
        return index <= 8 ? 156 : 155;
    }
}
