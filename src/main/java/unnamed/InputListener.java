package unnamed;

/**
 * Takes the Canvas game action (UP, DOWN, FIRE...) of a pressed key.
 */
public interface InputListener
{
	void keyPressed(int action);
}
