/*
 * Binds a list of item specs to output tracks, then feeds caption data to them. bindItems must run
 * first: it asks the SpanRenderer for one TrackOutput per spec, checks the spec's mime type, gives
 * the output a format copied from the spec and stores it in holders. updateHolders then passes
 * each SEI payload and its time to SeiCaptionParser together with those outputs.
 */
package unnamed;

import java.util.List;

public final class ItemBinder {

  public final List<ItemSpec> items;

  /**
   * Holds one entry per item at the same index; each entry is null until bindItems fills it.
   */
  public final TrackOutput[] holders;

  private static String decodeString(int from, int to, int key) {
  char[] replacementChars = new char[to - from];
  for (int k = 0; k < to - from; k++) {
    replacementChars[k] = (char) (encodedChars[from + k] ^ key);
  }
  return new String(replacementChars);
}
private static short[] encodedChars = new short[] {9414,9431,9431,9419,9422,9412,9414,9427,9422,9416,9417,9352,9412,9410,9414,9354,9361,9367,9375,3295,3278,3278,3282,3287,3293,3295,3274,3287,3281,3280,3217,3293,3291,3295,3219,3209,3214,3206,4856,4831,4807,4816,4829,4824,4821,4753,4818,4829,4830,4802,4820,4821,4753,4818,4816,4801,4805,4824,4830,4831,4753,4828,4824,4828,4820,4753,4805,4808,4801,4820,4753,4801,4803,4830,4807,4824,4821,4820,4821,4747,4753};
  public ItemBinder(List<ItemSpec> items) {
    this.items = items;
    holders = new TrackOutput[items.size()];
  }

  public void updateHolders(long time, ParsableByteArray spec) {
    SeiCaptionParser.consumeSeiNalUnit(time, spec, holders);
  }

  public void bindItems(SpanRenderer spanRenderer, StepTracker.Step step) {
    for (int i = 0; i < holders.length; i++) {
      // A fresh id is generated for each item, so every spec gets its own track (type 3) from the
      // renderer.
      step.generateNewId();
      TrackOutput trackOutput = spanRenderer.getSpan(step.getTrackId(), 3);
      ItemSpec spec = items.get(i);

      {
        String str = spec.sampleMimeType;
        
        Assertions2.checkArgument(decodeString(0, 19, 9383).equals(str) || decodeString(19, 38, 3262)
            .equals(str), decodeString(38, 81, 4785) + str);
      }

      {
        String dummy = spec.id;

        // A spec without an id takes the step's format id.
        trackOutput.format(new ItemSpec.FormatBuilder().setId(dummy != null ? dummy : step.getFormatId())
            .setSampleMimeType(spec.sampleMimeType)
            .setSelectionFlags(spec.selectionFlags)
            .setLanguage(spec.language)
            .setAccessibilityChannel(spec.accessibilityChannel)
            .setInitializationData(spec.initializationData)
            .build());
      }

      holders[i] = trackOutput;
    }
  }
}
