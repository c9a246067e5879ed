package unnamed;

public interface SourceProvider {

  @NonNull2
  ReadableSource source();
}
