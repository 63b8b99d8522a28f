package app.model2;

/**
 * 红包广告（/v2/redbag/ads/get）；no screen reads its fields.
 */
public class HBAdvModel {
}
