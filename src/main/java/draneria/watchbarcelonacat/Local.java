/*
 * A plain mutable holder for one venue's record, with string fields for ids, text lines, distance,
 * vote counts, confirmation and an image URL, one int image value and two double coordinates. Each
 * field is read and written only through its own getter and setter pair. Nothing is checked or
 * converted, so a field that is never set stays null, 0 or 0.0.
 */
package draneria.watchbarcelonacat;

public class Local {

	private String idbar, distancia, localName, line2, line3 ,imageURL ;
	/**
	 * Vote counts and confirmation are kept as strings, so a caller must parse them before doing
	 * any arithmetic.
	 */
	private String votspositius , votsnegatius, confirmacio ;
	private int localImage ;

	/**
	 * Coordinates stay 0.0 until set, and a reader cannot tell that apart from a real position at
	 * 0.0.
	 */
	private double BarLatitude;
	private double BarLongitude;
	
	public void setimageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public String getimageURL() {
		return imageURL;
	}	
	
	public void setidbar(String idbar) {
		this.idbar = idbar;
	}
	public String getidbar() {
		return idbar;
	}	
	
	public void setdistancia(String distancia) {
		this.distancia = distancia;
	}
	public String getdistancia() {
		return distancia;
	}	
	
	
	public void setLine3(String line3) {
		this.line3 = line3;
	}
	public String getLine3() {
		return line3;
	}	
	
	
	public void setLine2(String line2) {
		this.line2 = line2;
	}
	public String getLine2() {
		return line2;
	}
	
	public String getLocalName() {
	return localName;
	}
	
	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public int getLocalImage() {
	return localImage;
	}
	
	public void setLocalImage(int localImage) {
		this.localImage = localImage;
	}	
	
	
	
	public void setBarLatitude(double BarLatitude) {
	this.BarLatitude = BarLatitude;
	}

	public double getBarLatitude() {
		return BarLatitude;
	}
	
	public void setBarLongitude(double BarLongitude) {
		this.BarLongitude = BarLongitude;
		}

		public double getBarLongitude() {
			return BarLongitude;
		}	
		
		public void setvotspositius(String votspositius) {
			this.votspositius = votspositius;
			}

			public String getvotspositius() {
				return votspositius;
			}	
			
			
			public void setvotsnegatius(String votsnegatius) {
				this.votsnegatius = votsnegatius;
				}

				public String getvotsnegatius() {
					return votsnegatius;
				}				
				
				
			
				public String getconfirmacio() {
					return confirmacio;
				}

				public void setconfirmacio(String confirmacio) {
					this.confirmacio = confirmacio;
				}
}
