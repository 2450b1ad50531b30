package distance.dissimilarity;

/**
 * The cosine-based distance of two rows: the distance between them once scaled to unit length,
 * sqrt(2 (1 - cos)), 0 for rows pointing the same way and 2 for opposite ones. A row of zeros is
 * taken as at right angles to every row.
 */
public class CosineBased implements AbstractDissimilarity {

    @Override
    public float calculate(float[] v1, float[] v2) {
        double dot = 0, norm1 = 0, norm2 = 0;
        for (int i = 0; i < v1.length; i++) {
            dot += v1[i] * v2[i];
            norm1 += v1[i] * v1[i];
            norm2 += v2[i] * v2[i];
        }
        double cosine = norm1 == 0 || norm2 == 0 ? 0 : dot / Math.sqrt(norm1 * norm2);
        return (float) Math.sqrt(Math.max(0, 2 * (1 - cosine)));
    }
}
