package app.report;

public class SummaryRow {
    String label;
    String subLabel;
    double amount;
    int trend;  //1 up, 0 flat, -1 down, -2 hidden
    /**
     * Never negative; trend carries the direction, and percentChange is truncated to a whole
     * percent.
     */
    double difference;
    int percentChange;
}
