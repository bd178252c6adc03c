package unnamed;

/**
 * The coach-marks section of the remote config.
 */
public class CoachMarks {
}
