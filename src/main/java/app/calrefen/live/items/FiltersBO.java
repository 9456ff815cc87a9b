package app.calrefen.live.items;

/**
 * One beauty filter of the host's filter panel: its id, the name shown under the tile, whether
 * the tile is picked, and the drawable shown on the tile.
 */
public class FiltersBO {

    public int id;
    public String name;
    public boolean selected;
    public int image_id;

    public FiltersBO(int id, String name, boolean selected, int image_id) {
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.image_id = image_id;
    }
}
