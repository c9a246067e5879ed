/*
 * Wraps a ConfigBundle and answers image capture configuration queries through a set of typed
 * getters. Most getters pass this wrapper, and any valueIfMissing fallback, to a helper class for
 * their area: use case, image output, target, I/O or events. The ReadableConfig lookup methods are
 * forwarded to ReadableConfigHelper in the same way. The two option getters defined here go
 * through this class's own retrieveOption overloads, so they also reach ReadableConfigHelper.
 * getConfig is the only method that hands back the wrapped bundle.
 */
package unnamed;

import android.util.Size;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ImageCaptureConfigImpl
    implements Config2<ImageCaptureUseCase>,
    ImageOutputConfig,
    IoConfig {
  /**
   * Packed character data for the two option identifiers. It is declared before the Option
   * constants because static fields initialize in textual order, and decodeString reads this array
   * while those constants are being built.
   */
  private static short[] encodedChars = {326, 324, 328, 320, 343, 324, 349, 267, 326, 330, 343, 320, 267, 341, 343,
      320, 339, 332, 320, 338, 267, 332, 328, 324, 322, 320, 364, 331, 323, 330, 373, 343, 330, 326, 320, 342, 342,
      330, 343, 6886, 6884, 6888, 6880, 6903, 6884, 6909, 6827, 6886, 6890, 6903, 6880, 6827, 6901, 6903, 6880, 6899,
      6892, 6880, 6898, 6827, 6886, 6884, 6901, 6897, 6896, 6903, 6880, 6869, 6903, 6890, 6886, 6880, 6902, 6902,
      6890, 6903};

  /**
   * The identifier comes from elements 0 to 38 of encodedChars, each XORed with 293, which gives a
   * 39-character name. The option is created with CaptureProcessor as its value class.
   */
  public static final Config.Option<CaptureProcessor> OPTION_CAPTURE_PROCESSOR =
      Config.Option.create(decodeString(0, 39, 293), CaptureProcessor.class);

  /**
   * Built from elements 39 to 75 XORed with 6789, which gives a 37-character identifier. The value
   * class given here is CaptureStage, and getCaptureProcessor and getCaptureProcessorOrDefault
   * read this option.
   */
  public static final Config.Option<CaptureStage> OPTION_SURFACE_PROVIDER =
      Config.Option.create(decodeString(39, 76, 6789),
          CaptureStage.class);

  /**
   * Only getConfig reads this field directly; every other method passes this wrapper to a helper
   * instead.
   */
  public final ConfigBundle config;

  /**
   * Rebuilds a string from encodedChars[start..end) by XORing each element with key and narrowing
   * the result to char. For example, start 0 and end 39 yield 39 characters. If end is below
   * start, the char array allocation throws NegativeArraySizeException.
   */
  private static String decodeString(int start, int end, int key) {
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(result);
  }

  /**
   * Keeps the given bundle reference as passed and makes no copy.
   */
  public ImageCaptureConfigImpl(@NonNull ConfigBundle config) {
    this.config = config;
  }

  /**
   * Overloads that take valueIfMissing pass that fallback on to the helper. The no-argument forms
   * leave the missing case to the helper.
   */
  @Override
  public CaptureConfig getDefaultCaptureConfig(CaptureConfig valueIfMissing) {
    return UseCaseConfigHelper.getDefaultCaptureConfig(this, valueIfMissing);
  }

  @Override
  public CaptureConfig.OptionUnpacker getCaptureOptionUnpacker(CaptureConfig.OptionUnpacker valueIfMissing) {
    return UseCaseConfigHelper.getCaptureOptionUnpacker(this, valueIfMissing);
  }

  @Override
  public UseCase.EventCallback getUseCaseEventCallback() {
    return UseCaseEventConfigHelper.getUseCaseEventCallback(this);
  }

  @Override
  public SessionConfig.OptionUnpacker getSessionOptionUnpacker(SessionConfig.OptionUnpacker valueIfMissing) {
    return UseCaseConfigHelper.getSessionOptionUnpacker(this, valueIfMissing);
  }

  @Override
  public CaptureConfig.OptionUnpacker getCaptureOptionUnpacker() {
    return UseCaseConfigHelper.getCaptureOptionUnpacker(this);
  }

  @Override
  public Size getDefaultResolution(Size valueIfMissing) {
    return ImageOutputConfigHelper.getDefaultResolution(this, valueIfMissing);
  }

  @Override
  public SessionConfig getDefaultSessionConfig() {
    return UseCaseConfigHelper.getDefaultSessionConfig(this);
  }

  @Override
  public int getSurfaceOccupancyPriority() {
    return UseCaseConfigHelper.getSurfaceOccupancyPriority(this);
  }

  @Override
  public SessionConfig.OptionUnpacker getSessionOptionUnpacker() {
    return UseCaseConfigHelper.getSessionOptionUnpacker(this);
  }

  @Override
  public Size getTargetResolution(Size valueIfMissing) {
    return ImageOutputConfigHelper.getTargetResolution(this, valueIfMissing);
  }

  @Override
  public Class getTargetClass(Class valueIfMissing) {
    return TargetConfigHelper.getTargetClass(this, valueIfMissing);
  }

  @Override
  public CameraSelector getCameraSelector() {
    return UseCaseConfigHelper.getCameraSelector(this);
  }

  @Override
  public CaptureConfig getDefaultCaptureConfig() {
    return UseCaseConfigHelper.getDefaultCaptureConfig(this);
  }

  @Override
  public String getTargetName() {
    return TargetConfigHelper.getTargetName(this);
  }

  @Override
  public CameraSelector getCameraSelector(CameraSelector valueIfMissing) {
    return UseCaseConfigHelper.getCameraSelector(this, valueIfMissing);
  }

  @Override
  public SessionConfig getDefaultSessionConfig(SessionConfig valueIfMissing) {
    return UseCaseConfigHelper.getDefaultSessionConfig(this, valueIfMissing);
  }

  @Override
  public Executor getIoExecutor(Executor valueIfMissing) {
    return IoConfigHelper.getIoExecutor(this, valueIfMissing);
  }

  /**
   * Retrieves the {@link CaptureStage} for this configuration.
   *
   * @return The stored option.
   */
  @NonNull
  public CaptureStage getCaptureProcessor() {
    // Reads OPTION_SURFACE_PROVIDER. This option was created with CaptureStage as its class, so
    // the cast matches the option's declared type.
    return (CaptureStage) retrieveOption(OPTION_SURFACE_PROVIDER);
  }

  /**
   * Retrieves the {@link CaptureStage} for this configuration.
   *
   * @param valueIfMissing The value to return if this configuration option has not been set.
   */
  @Nullable
  public CaptureStage getCaptureProcessorOrDefault(@Nullable CaptureStage valueIfMissing) {
    // Reads the same option as getCaptureProcessor, but forwards the fallback to the two-argument
    // retrieveOption.
    return (CaptureStage) retrieveOption(OPTION_SURFACE_PROVIDER, valueIfMissing);
  }

  /**
   * Retrieves the {@link CaptureProcessor} for this configuration.
   *
   * @return The stored option.
   */
  @NonNull
  public CaptureProcessor getSurfaceProvider() {
    // Reads OPTION_CAPTURE_PROCESSOR, and the cast matches the CaptureProcessor class that this
    // option was created with.
    return (CaptureProcessor) retrieveOption(OPTION_CAPTURE_PROCESSOR);
  }

  /**
   * Retrieves the {@link CaptureProcessor} for this configuration.
   *
   * @param valueIfMissing The value to return if this configuration option has not been set.
   */
  @Nullable
  public CaptureProcessor getSurfaceProviderOrDefault(@Nullable CaptureProcessor valueIfMissing) {
    // Reads the same option as getSurfaceProvider, with the caller's fallback passed through.
    return (CaptureProcessor) retrieveOption(OPTION_CAPTURE_PROCESSOR, valueIfMissing);
  }

  /**
   * This override and the other ReadableConfig overrides forward to ReadableConfigHelper with this
   * wrapper. The typed getters above resolve their lookups through them.
   */
  @Override
  public Set getPriorities(Config.Option option) {
    return ReadableConfigHelper.getPriorities(this, option);
  }

  @Override
  public Object retrieveOption(Config.Option option, Object valueIfMissing) {
    return ReadableConfigHelper.retrieveOption(this, option, valueIfMissing);
  }

  @Override
  public Set listOptions() {
    return ReadableConfigHelper.listOptions(this);
  }

  @Override
  public Object retrieveOption(Config.Option option) {
    return ReadableConfigHelper.retrieveOption(this, option);
  }

  @Override
  public boolean containsOption(Config.Option option) {
    return ReadableConfigHelper.containsOption(this, option);
  }

  @Override
  public Config.OptionPriority getOptionPriority(Config.Option option) {
    return ReadableConfigHelper.getOptionPriority(this, option);
  }

  @Override
  public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
    return ReadableConfigHelper.retrieveOptionWithPriority(this, option, priority);
  }

  /**
   * The wrapped bundle is exposed only here, so helpers that receive this wrapper reach the stored
   * options through this method.
   */
  @NonNull
  @Override
  public Config getConfig() {
    return config;
  }

  @Override
  public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
    ReadableConfigHelper.findOptions(this, idSearchString, matcher);
  }

  @Override
  public Executor getIoExecutor() {
    return IoConfigHelper.getIoExecutor(this);
  }

  @Override
  public Size getMaxResolution(Size valueIfMissing) {
    return ImageOutputConfigHelper.getMaxResolution(this, valueIfMissing);
  }

  @Override
  public UseCase.EventCallback getUseCaseEventCallback(UseCase.EventCallback valueIfMissing) {
    return UseCaseEventConfigHelper.getUseCaseEventCallback(this, valueIfMissing);
  }

  @Override
  public List getSupportedResolutions(List valueIfMissing) {
    return ImageOutputConfigHelper.getSupportedResolutions(this, valueIfMissing);
  }

  @Override
  public List getSupportedResolutions() {
    return ImageOutputConfigHelper.getSupportedResolutions(this);
  }

  /**
   * Looks up ImageInputConfig.OPTION_INPUT_FORMAT directly instead of going through a helper. The
   * Integer result is unboxed to int, so a null value would throw NullPointerException.
   */
  @Override
  public int getInputFormat() {
    return (Integer) retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT);
  }

  @Override
  public Class getTargetClass() {
    return TargetConfigHelper.getTargetClass(this);
  }

  @Override
  public String getTargetName(String valueIfMissing) {
    return TargetConfigHelper.getTargetName(this, valueIfMissing);
  }

  @Override
  public Size getDefaultResolution() {
    return ImageOutputConfigHelper.getDefaultResolution(this);
  }

  @Override
  public int getTargetRotation() {
    return ImageOutputConfigHelper.getTargetRotation(this);
  }

  @Override
  public Size getTargetResolution() {
    return ImageOutputConfigHelper.getTargetResolution(this);
  }

  @Override
  public boolean hasTargetAspectRatio() {
    return ImageOutputConfigHelper.hasTargetAspectRatio(this);
  }

  @Override
  public int getSurfaceOccupancyPriority(int valueIfMissing) {
    return UseCaseConfigHelper.getSurfaceOccupancyPriority(this, valueIfMissing);
  }

  @Override
  public int getTargetAspectRatio() {
    return ImageOutputConfigHelper.getTargetAspectRatio(this);
  }

  @Override
  public Size getMaxResolution() {
    return ImageOutputConfigHelper.getMaxResolution(this);
  }

  @Override
  public int getTargetRotation(int valueIfMissing) {
    return ImageOutputConfigHelper.getTargetRotation(this, valueIfMissing);
  }
}
