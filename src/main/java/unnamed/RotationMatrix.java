package unnamed;

import android.opengl.Matrix;

import beldatro.android.map.Pixel;

/**
 * Holds a rotation about the Z axis, in degrees as Matrix.rotateM expects, with its inverse, both
 * as 4x4 float arrays.
 */
public class RotationMatrix {
	
	//rotation matrix only
	float angle;
	boolean rotated = false;
	float[] matrix = null;
	float[] inverseMatrix = null;
	
	
	public RotationMatrix() {
		//initially empty/identity matrix
		matrix = new float[16];
		Matrix.setIdentityM(matrix, 0);	
		
		inverseMatrix = new float[16];
		Matrix.setIdentityM(inverseMatrix, 0);

	}
	
	public float getAngle() {
		return this.angle;
	}
	
	
	public boolean isRotated() {
		return rotated;
	}

	public void setAngle(float angle) {
		//overwriting previous value
		this.angle = angle;
		rotated = true;
		
		matrix = new float[16];
		Matrix.setIdentityM(matrix, 0);	
		
		//rotate around the Z axis to create rotation matrix
		Matrix.rotateM(matrix, 0, this.angle, 0.0f, 0.0f, 1.0f);
		
		//inverse rotation matrix
		inverseMatrix = new float[16];
		Matrix.setIdentityM(inverseMatrix, 0);
		Matrix.rotateM(inverseMatrix, 0, -1.0f*this.angle, 0.0f,0.0f,1.0f);
		
		// Only exactly 0 or ±360 resets to identity. Values like 720 stay marked as rotated.
		if ((this.angle == 0.0f) || (Math.abs(this.angle) == 360.0f)){
			//no rotation or a full turn: reset to identity
			this.angle = 0.0f;
			rotated = false;
			matrix = new float[16];
			Matrix.setIdentityM(matrix, 0);
			inverseMatrix = new float[16];
			Matrix.setIdentityM(inverseMatrix, 0);			
		}
		
	}

	//transform takes a pixel x and y and applies the matrix transformation to return a pixel
	public Pixel transform(float x, float y, boolean applyInverse) {
		// Homogeneous point with z 0 and w 1, so the rotation is about the origin (0,0).
		float[] input    =   { 
				x, y, 0f, 1f };
		
		float[] r_out    =   new float[4];					
		
		//apply rotation
		if (applyInverse) {
			Matrix.multiplyMV(r_out, 0, inverseMatrix, 0, input, 0);
		}else {
			Matrix.multiplyMV(r_out, 0, matrix, 0, input, 0);
		}
		
		return new Pixel(r_out[0], r_out[1]);
	}
	
	
	
	

}
