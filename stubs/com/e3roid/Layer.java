/*
 * Stand-in for the E3roid engine (not served by any registry these machines reach): only what
 * Omnom calls. A layer of shapes; removing a shape calls its onRemove, also while drawing.
 */
package com.e3roid;

import com.e3roid.drawable.Background;
import com.e3roid.drawable.Shape;

import java.util.ArrayList;
import java.util.List;

public class Layer {
	private final List<Shape> shapes = new ArrayList<Shape>();
	private Background background;

	public void add(Shape shape) {
		shapes.add(shape);
	}

	public void remove(Shape shape) {
		if (shapes.remove(shape)) {
			shape.onRemove();
		}
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	void draw() {
		for (Shape shape : new ArrayList<Shape>(shapes)) {
			shape.onDraw(null);
		}
	}
}
