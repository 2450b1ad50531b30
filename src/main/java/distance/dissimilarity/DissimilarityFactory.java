package distance.dissimilarity;

/**
 * Gives the dissimilarity measure for each type offered in the editors.
 */
public class DissimilarityFactory {

    public enum DissimilarityType {

        EUCLIDEAN, CITY_BLOCK, COSINE_BASED
    }

    public static AbstractDissimilarity getInstance(DissimilarityType type) {
        switch (type) {
            case CITY_BLOCK:
                return new CityBlock();
            case COSINE_BASED:
                return new CosineBased();
            default:
                return new Euclidean();
        }
    }
}
