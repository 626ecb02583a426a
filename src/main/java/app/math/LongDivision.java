package app.math;

public final class LongDivision {
    // Divides left by right, or returns left unchanged when right is zero.
    public static final long safeDivide(long left, float right) {
        if (right == 0.0F) {
            return left;
        } else {
            float dividend = (float) left;
            // The cast truncates toward zero: -7 / 2.0F = -3.5 gives -3.
            return (long) (dividend / right);
        }
    }
}
