package unnamed;

/**
 * Three callbacks, each handed the PickerDialog concerned, named for attach, update and detach.
 */
public interface LifecycleListener {
  void onAttach(PickerDialog dialog);

  void onUpdate(PickerDialog dialog);

  void onDetach(PickerDialog dialog);
}
