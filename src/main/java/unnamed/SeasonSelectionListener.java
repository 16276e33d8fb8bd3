package unnamed;

/** The screen told when a season is picked (SeasonActivity). */
public interface SeasonSelectionListener {
}
