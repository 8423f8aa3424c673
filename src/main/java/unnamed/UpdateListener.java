package unnamed;

/**
 * Called every frame, before the repaint.
 */
public interface UpdateListener
{
	void update();
}
