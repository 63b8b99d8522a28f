/*
 * Records whether a contact was found by scan or by search, each with a display label.
 */
package app.util.chat;

public enum SearchType {
    Scan("扫一扫"), Search("搜索");
    
    private String label;

    SearchType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
