package unnamed;

/**
 * One subtitle cue: its text and where it sits. line and position are fractions of the viewport
 * (or a line number when lineType is LINE_TYPE_NUMBER); the anchors say which edge of the cue
 * box the value places (start, middle or end). DIMEN_UNSET and TYPE_UNSET mean "not given".
 */
public final class Cue {
    public static final float DIMEN_UNSET = -3.4028235E38f;
    public static final int TYPE_UNSET = Integer.MIN_VALUE;
    public static final int LINE_TYPE_FRACTION = 0;
    public static final int LINE_TYPE_NUMBER = 1;
    public static final int ANCHOR_TYPE_START = 0;
    public static final int ANCHOR_TYPE_MIDDLE = 1;
    public static final int ANCHOR_TYPE_END = 2;

    /** The cue that ends the one before it. */
    public static final Cue EMPTY = new Builder().setText("").build();

    public final CharSequence text;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    /** How the lines of the text are aligned in the cue box; null when not given. */
    public final android.text.Layout.Alignment textAlignment;
    /** Text size as a fraction of the viewport (textSizeType says of which side); DIMEN_UNSET when not given. */
    public final float textSize;
    public final int textSizeType;
    /** The picture of a bitmap cue (null for text); size is its width, bitmapHeight its height, as fractions of the viewport. */
    public final android.graphics.Bitmap bitmap;
    public final float size;
    public final float bitmapHeight;

    public Cue(CharSequence text) {
        this(text, DIMEN_UNSET, TYPE_UNSET, TYPE_UNSET, DIMEN_UNSET, TYPE_UNSET, null, DIMEN_UNSET, TYPE_UNSET,
                null, DIMEN_UNSET, DIMEN_UNSET);
    }

    private Cue(CharSequence text, float line, int lineType, int lineAnchor, float position, int positionAnchor,
            android.text.Layout.Alignment textAlignment, float textSize, int textSizeType,
            android.graphics.Bitmap bitmap, float size, float bitmapHeight) {
        this.text = text;
        this.bitmap = bitmap;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.textAlignment = textAlignment;
        this.textSize = textSize;
        this.textSizeType = textSizeType;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
    }

    public Builder buildUpon() {
        return new Builder().setText(text).setLine(line, lineType).setLineAnchor(lineAnchor)
                .setPosition(position).setPositionAnchor(positionAnchor).setTextAlignment(textAlignment)
                .setTextSize(textSize, textSizeType).setBitmap(bitmap).setSize(size).setBitmapHeight(bitmapHeight);
    }

    /** The cue as a Bundle (its text, layout values and bitmap), as it is parcelled. */
    public android.os.Bundle toBundle() {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putCharSequence("text", text);
        if (textAlignment != null) {
            bundle.putSerializable("textAlignment", textAlignment);
        }
        bundle.putParcelable("bitmap", bitmap);
        bundle.putFloat("line", line);
        bundle.putInt("lineType", lineType);
        bundle.putInt("lineAnchor", lineAnchor);
        bundle.putFloat("position", position);
        bundle.putInt("positionAnchor", positionAnchor);
        bundle.putFloat("textSize", textSize);
        bundle.putInt("textSizeType", textSizeType);
        bundle.putFloat("size", size);
        bundle.putFloat("bitmapHeight", bitmapHeight);
        return bundle;
    }

    /** The cue written by {@link #toBundle}. */
    public static Cue fromBundle(android.os.Bundle bundle) {
        Builder builder = new Builder().setText(bundle.getCharSequence("text"))
                .setBitmap(bundle.getParcelable("bitmap"))
                .setLine(bundle.getFloat("line", DIMEN_UNSET), bundle.getInt("lineType", TYPE_UNSET))
                .setLineAnchor(bundle.getInt("lineAnchor", TYPE_UNSET))
                .setPosition(bundle.getFloat("position", DIMEN_UNSET))
                .setPositionAnchor(bundle.getInt("positionAnchor", TYPE_UNSET))
                .setTextSize(bundle.getFloat("textSize", DIMEN_UNSET), bundle.getInt("textSizeType", TYPE_UNSET))
                .setSize(bundle.getFloat("size", DIMEN_UNSET))
                .setBitmapHeight(bundle.getFloat("bitmapHeight", DIMEN_UNSET));
        java.io.Serializable alignment = bundle.getSerializable("textAlignment");
        if (alignment instanceof android.text.Layout.Alignment) {
            builder.setTextAlignment((android.text.Layout.Alignment) alignment);
        }
        return builder.build();
    }

    public static final class Builder {
        private CharSequence text;
        private float line = DIMEN_UNSET;
        private int lineType = TYPE_UNSET;
        private int lineAnchor = TYPE_UNSET;
        private float position = DIMEN_UNSET;
        private int positionAnchor = TYPE_UNSET;
        private android.text.Layout.Alignment textAlignment;
        private float textSize = DIMEN_UNSET;
        private int textSizeType = TYPE_UNSET;
        private android.graphics.Bitmap bitmap;
        private float size = DIMEN_UNSET;
        private float bitmapHeight = DIMEN_UNSET;

        public Builder setBitmap(android.graphics.Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setBitmapHeight(float bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
            return this;
        }

        public Builder setTextAlignment(android.text.Layout.Alignment textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        public Builder setTextSize(float textSize, int textSizeType) {
            this.textSize = textSize;
            this.textSizeType = textSizeType;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public Builder setLineAnchor(int lineAnchor) {
            this.lineAnchor = lineAnchor;
            return this;
        }

        public int getLineAnchor() {
            return lineAnchor;
        }

        public Builder setPosition(float position) {
            this.position = position;
            return this;
        }

        public Builder setPositionAnchor(int positionAnchor) {
            this.positionAnchor = positionAnchor;
            return this;
        }

        public int getPositionAnchor() {
            return positionAnchor;
        }

        public Cue build() {
            return new Cue(text, line, lineType, lineAnchor, position, positionAnchor, textAlignment, textSize,
                    textSizeType, bitmap, size, bitmapHeight);
        }
    }
}
