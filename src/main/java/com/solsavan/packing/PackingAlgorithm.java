package com.solsavan.packing;

import com.solsavan.data.PackingDataSource;
import com.solsavan.geom.NDPoint;
import com.solsavan.geom.RectObject;
import com.solsavan.util.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackingAlgorithm {
	PackingDataSource.PackingProblem problem;
	int dimension;
	long objectsVolume,bestValue; 
	NDPoint[] points;
	List bestList;
	RectObject[] packedObjects; 
	int packedObjectCount;
	RectObject[] unpackedObjects; 
	int unpackedObjectCount;
	ObjectChooser objectChooser;
	RectObject container;
	List currentBestList,currentBestLeft;
	boolean[] objectClassFits;
	int[] objectClassMinDim;
	float[] objectClassRatio;
	
	public ChooseObjectCriterion[] chooseObjectByGivenDimCriterion=new ChooseObjectCriterion[] {new ChooseObjectByGivenDimCriterion()};
	public ChooseObjectCriterion[] chooseLargestVolumeObjectCriterion=new ChooseObjectCriterion[] {new ChooseLargestVolumeObjectCriterion()};
	public ChooseObjectCriterion[] chooseMaxRatioObjectCriterion=new ChooseObjectCriterion[] {new ChooseMaxRatioObjectCriterion()};
	public ChooseObjectCriterion[] chooseMaxMinObjectCriterion=new ChooseObjectCriterion[] {new ChooseMaxMinObjectCriterion()};
	public ChooseObjectCriterion[] chooseRandomObjectCriterion=new ChooseObjectCriterion[] {new ChooseRandomObjectCriterion()};
	
	public EqualLayerChooser equalLayerChooser;
	public LayerChooserByObjDims layerChooserByObjDims;
	public ChooseObjectCriterion[] criterionsMixture;

	//constructor
	public PackingAlgorithm(PackingDataSource.PackingProblem p, int[] criterionsMixtureWeights) {		
		problem = p;		
		objectClassFits=new boolean[p.getClassCount()];
		objectClassMinDim=new int[p.getClassCount()];
		objectClassRatio=new float[p.getClassCount()];
		dimension = p.getDimension();
		// The container is copied because packUsingLayers changes its axis-0 size.
		container = ((RectObject) p.getContainers().get(0)).copy();		
		points = new NDPoint[2*p.getObjects().size()+1];
		for (int i=0;i<points.length;points[i++]=new NDPoint(p.getDimension()));
		objectChooser=new ObjectChooser(p.getObjects());
		bestList=new ArrayList(p.getObjects().size());
		packedObjects=new RectObject[p.getObjects().size()];
		unpackedObjects=new RectObject[p.getObjects().size()];
		currentBestList=new ArrayList(p.getObjects().size());
		currentBestLeft=new ArrayList(p.getObjects().size());
		for (int i=0; i<p.getObjects().size(); i++) {		
			RectObject o=(RectObject) p.getObjects().get(i);
			objectsVolume+=o.getVolume();
			// Per-class tables take the values of the last object of each class; they are
			// meaningful only if all objects of a class share them.
			objectClassMinDim[o.getObjectClass()]=o.getMinDim();
			objectClassRatio[o.getObjectClass()]=o.getRatio();
		}
		equalLayerChooser = new EqualLayerChooser(container,0);
		objectChooser.reset(0);
		layerChooserByObjDims = new LayerChooserByObjDims(objectChooser,container,0,1);
		criterionsMixture=new ChooseObjectCriterion[5];
		criterionsMixture[0]=chooseObjectByGivenDimCriterion[0];
		criterionsMixture[1]=chooseLargestVolumeObjectCriterion[0];
		criterionsMixture[2]=chooseMaxRatioObjectCriterion[0];
		criterionsMixture[3]=chooseMaxMinObjectCriterion[0];
		criterionsMixture[4]=chooseRandomObjectCriterion[0];
		// criterionsMixtureWeights must have at least five entries, in the order of the criteria
		// listed above.
		for (int l=0;l<criterionsMixture.length;l++)
			criterionsMixture[l].setProbability(criterionsMixtureWeights[l]);
	}

	/**
	 * Returns Packing Problem which is solved by this object.
	 * @return Current Packing Problem.
	 */
	public PackingDataSource.PackingProblem getProblem() { 
		return problem; 
	}
	
	/**
	 * Returns total volume of all objects in the packing problem (volume of the container is not included).
	 * @return Volume of all objects.
	 */
	public long getObjectsVolume() { 
		return objectsVolume; 
	}
	
	/**
	 * Returns the best packing found so far.
	 * @return List of copies of the packed objects at their locations (rotations).
	 */
	public List getBestPacking() { 
		return bestList; 
	}
	
	/**
	 * Returns value of the best packing found so far.
	 * @return Packed volume of the best packing.
	 */
	public long getBestValue() { 
		return bestValue; 
	}
	
	/**
	 * Chooses an object having a dimension equal to the given size and rotates it
	 * so that this size lies along the first axis; falls back to the largest volume object.
	 */
	public class ChooseObjectByGivenDimCriterion extends ChooseLargestVolumeObjectCriterion {
		/**
		 * Chooses an object.
		 * @param o        Source data.
		 * @param from     First object to compute.
		 * @param dimSize  Value of dimension to be used.
		 * @return         Index of the chosen object.
		 */
		public int choose(RectObject[] o, int from, int dimSize) {
			for (int i=from; i<o.length; i++) 
				for (int d=0; d<dimension; d++)	
					if (o[i].getDim(d)==dimSize) {
						//correct rotation(s)
						List rotations=o[i].getPossibleRotations();
						int n=rotations==null ? 0 : rotations.size();
						// Rotations are applied in list order until dimSize lies along axis 0; if
						// none does, the object stays in the last rotation tried.
						for (int r=0; r<n && o[i].getDim(0)!=dimSize; r++)
							o[i].rotate(r);
						return i;
					}
			return super.choose(o,from,dimSize);	
		}
	}

	public static class ChooseRandomObjectCriterion extends ChooseObjectCriterion {
		public int choose(RectObject[] o, int from, int dimSize) {
			// Uniform pick among indices from..o.length-1; requires from < o.length.
			return Tools.random.nextInt(o.length-from)+from; 
		}
	}	
	  
	public static class ChooseLargestVolumeObjectCriterion extends ChooseObjectCriterion {
		public int choose(RectObject[] o, int from, int dimSize) {
			int chosen=from;
			// Strict comparison keeps the first of equally large objects.
			long value=o[from].getVolume(); 
			for (int i=from+1, count=o.length; i<count; i++)  
				if (o[i].getVolume()>value) {
					chosen=i;
					value=o[chosen].getVolume(); 
				}
			return chosen;
		}
	}	

	public class ChooseMaxRatioObjectCriterion extends ChooseObjectCriterion {
		public int choose(RectObject[] o, int from, int dimSize) {
			int chosen=from;
			float value=objectClassRatio[o[from].getObjectClass()]; 
			for (int i=from+1, count=o.length; i<count; i++)  
				if (objectClassRatio[o[i].getObjectClass()]>value) {
					chosen=i;
					value=objectClassRatio[o[chosen].getObjectClass()]; 
				}
			return chosen;
		}
	}	

	public class ChooseMaxMinObjectCriterion extends ChooseObjectCriterion {
		public int choose(RectObject[] o, int from, int dimSize) {
			int chosen=from;
			int value=objectClassMinDim[o[from].getObjectClass()];
			for (int i=from+1, count=o.length; i<count; i++)  
				if (objectClassMinDim[o[i].getObjectClass()]>value) {
					chosen=i;
					value=objectClassMinDim[o[chosen].getObjectClass()];
				}
			return chosen;
		}
	}	

	void copyObjectList(List dest, int objCount, RectObject[] src) {
		// Copies are stored so later moves and rotations of the working objects leave the saved
		// packing unchanged.
		dest.clear();
		for (int i=0; i<objCount; i++)
			dest.add(src[i].copy()); 
	}
	
	/**
	 * The simplest greed algorithm allowing to obtain a lower bound 
	 * for the best known solution of the particular value.
	 * @param criterions        Criterions for object chooser to be applied one by one.
	 * @return                  Value of a packing.
	 */
	public long packGreedy(ChooseObjectCriterion[] criterions) {
		objectChooser.setCriterions(criterions);		                    //fix criterions
		return packObjects(0, container.getStart(0),0,container,container.getDim(0));  //pack objects (for full container size)
	}
		
	/**
	 * Returns the largest end along axis d, never less than the container start; an empty list
	 * yields the start.
	 */
	public int getObjectsSize(RectObject container, List objectsList, int d) {
		int value=container.getStart(d);
		for (int o=0, oCount=objectsList.size(); o<oCount; o++) {
			RectObject ro=(RectObject) objectsList.get(o); 
			if (ro.getEnd(d)>value)
				value=ro.getEnd(d);
		}
		return value;
	}
	
	//packs the list of objects, keeping the first toPack objects already packed
	long packObjects(long value, int d, int toPack, RectObject r, int size) {
		// packedObjects keeps earlier layers' objects in slots 0..toPack-1; new placements follow
		// them. Overall bestValue and bestList are updated here whenever any attempt beats it,
		// including attempts inside layered packing.
		packedObjectCount = toPack;
		unpackedObjectCount = 0;
		// The start point is the container start with axis 0 moved to d, the current layer start.
		points[0].set(r.getStart()); //starting point
		points[0].setCoord(0,d);
		for (int i=0; i<toPack; i++) //for frontier objects
			packedObjects[i]=objectChooser.objects[i];
		long v = pack(value,r,toPack,objectChooser,1,size);
		if (v>bestValue) {
			bestValue = v;								//update best known value
			copyObjectList(bestList,packedObjectCount,packedObjects);		//save best known packing
		}				
		return v;
	}	
	
	public long packUsingLayers(LayerChooser layerChooser, int attemptsCount) { //performs layered packing
	    long bestLPValue=0;
	    long value=0;
	    int d = container.getStart(0);
	    int toPack = 0;
		int containerSize = container.getDim(0);
	    objectChooser.reset(toPack);
	    currentBestList.clear();
	    currentBestLeft.clear();
		long cValue;
		double cRatio;
		int n=0;
		//packing is performed split on layers
	    int nextDim;
	    // Each pass of this loop builds one layer along axis 0. The container end is moved to
	    // nextDim and every criterion set is tried, keeping the packing with the best filled ratio
	    // of the current container volume. Volume ratio rather than raw value is compared so
	    // layers of different thickness compete fairly.
	    while ((nextDim=layerChooser.nextDim(objectChooser))!=-1) {
		  double bestRatio=0;
		  do {
		    container.setDim(0, nextDim);																  //change container's size
		    objectChooser.setCriterions(chooseObjectByGivenDimCriterion);								  //fix one more objects chooser's criterion
      	    cValue=packObjects(value,d,toPack,container,container.getStart(0)+nextDim-d);  //pack the image by objects of the same dim as container's end
      	    // Ratio is packed volume over the volume of the container cut to nextDim; e.g. 600
      	    // packed in a 10x10x10 cut gives 0.6.
      	    cRatio=((double)cValue)/container.getVolume();
      		if (cRatio>bestRatio) {
      		  bestLPValue=cValue; 			
      		  bestRatio=cRatio;
      		  copyObjectList(currentBestList,packedObjectCount,packedObjects);
      		  currentBestLeft.clear();
      		  for (int i=0; i<unpackedObjectCount; i++)
      		    currentBestLeft.add(unpackedObjects[i]);
      		}
      		//next step
		    objectChooser.setCriterions(chooseLargestVolumeObjectCriterion);			//fix one more objects chooser's criterion
		    cValue=packObjects(value,d,toPack,container,container.getStart(0)+nextDim-d); //pack the image by largest objects
		    cRatio=((double)cValue)/container.getVolume();
      		if (cRatio>bestRatio) {
      		  bestLPValue=cValue; 			
      		  bestRatio=cRatio;
      		  copyObjectList(currentBestList,packedObjectCount,packedObjects);
      		  currentBestLeft.clear();
      		  for (int i=0; i<unpackedObjectCount; i++)
      		    currentBestLeft.add(unpackedObjects[i]);
      		}
      		//next step		
      		objectChooser.setCriterions(chooseMaxRatioObjectCriterion);			//fix one more objects chooser's criterion
      		cValue=packObjects(value,d,toPack,container,container.getStart(0)+nextDim-d); //pack the image by objects of the largest class ratio
      		cRatio=((double)cValue)/container.getVolume();
      		if (cRatio>bestRatio) {
      		  bestLPValue=cValue; 			
      		  bestRatio=cRatio;
      		  copyObjectList(currentBestList,packedObjectCount,packedObjects);
      		  currentBestLeft.clear();
      		  for (int i=0; i<unpackedObjectCount; i++)
      		    currentBestLeft.add(unpackedObjects[i]);
      		}
      		//next step		
      		objectChooser.setCriterions(chooseMaxMinObjectCriterion);			//fix one more objects chooser's criterion
      		cValue=packObjects(value,d,toPack,container,container.getStart(0)+nextDim-d); //pack the image by objects of the largest class minimal dimension
      		cRatio=((double)cValue)/container.getVolume();
      		if (cRatio>bestRatio) {
      		  bestLPValue=cValue; 			
      		  bestRatio=cRatio;
      		  copyObjectList(currentBestList,packedObjectCount,packedObjects);
      		  currentBestLeft.clear();
      		  for (int i=0; i<unpackedObjectCount; i++)
      		    currentBestLeft.add(unpackedObjects[i]);
      		}
	      		//next step		
      		objectChooser.setCriterions(criterionsMixture);			//fix one more objects chooser's criterion
      		for (int i=0; i<attemptsCount; i++) {
      		  cValue=packObjects(value,d,toPack,container,container.getStart(0)+nextDim-d); //pack the image using randomly mixed criterions
      		  cRatio=((double)cValue)/container.getVolume();
      		  if (cRatio>bestRatio) {
      		    bestLPValue=cValue; 			
      		    bestRatio=cRatio;
      		    copyObjectList(currentBestList,packedObjectCount,packedObjects);
      		    currentBestLeft.clear();
      		    for (int j=0; j<unpackedObjectCount; j++)
      		      currentBestLeft.add(unpackedObjects[j]);
      		  }
      		}
		  } while ((nextDim=layerChooser.alternativeDim())!=-1);
	      //packing using specified layer is over now
	      if (container.getDim(0)==containerSize) //unable to add more layers
	    	  break; 
		  //displacing packed objects at the beginning of objects list 
		  toPack=currentBestList.size();
		  // The best layer becomes fixed: its objects go to the front of the chooser's list and
		  // are kept as frontier objects by the next packObjects call. The unpacked ones follow
		  // them.
		  value=bestLPValue; //fix the value
		  objectChooser.setList(0,currentBestList);
		  objectChooser.setList(currentBestList.size(),currentBestLeft);
		  int oldStart=d; 
		  // The next layer starts at the farthest axis-0 end among the packed objects. If it did
		  // not advance, nothing was packed and the loop stops to avoid repeating the same layer.
		  d=getObjectsSize(container,currentBestList,0);
		  if (d==oldStart)
			  break;
	      objectChooser.reset(toPack);	              
		  //for sorting objects list according to the information about the new layer configuration
	      layerChooser.chossenDim(objectChooser,d-container.getStart(0)); //prepare objects list for the following layers
	      // The chooser is reset again because chossenDim may reorder its list.
	      objectChooser.reset(toPack);	              
	      n++;
	   }	
	    // The container gets back the length it had before the layers.
	    container.setDim(0, containerSize);
	    return bestLPValue;  
	} 

	long pack(long value, RectObject r, int startPos, ObjectChooser objectChooser,int posCount,int size) {	
		objectChooser.reset(startPos);
		RectObject o;
		Arrays.fill(objectClassFits,true);
		nextObject:
		while ((o=objectChooser.get(size))!=null)	{   			//take the next object from the middle of the objects' list
			// Object of a class already found not to fit; recorded as unpacked without any
			// placement attempt.
			if (!objectClassFits[o.getObjectClass()]) {//no space for object's class to be placed in
				unpackedObjects[unpackedObjectCount++] = o; //save it
				continue;
			}
			List rotations=o.getPossibleRotations(); //objects rotations to be applied till some positioning is found
			int oRotation=o.getCurrRotation();      //save current rotation
			int rSize=rotations==null ? 0 : rotations.size();
			// Loop index rNum counts rotations tried, starting at 1 for the current one; rotation
			// (oRotation+rNum)%rSize is applied only after every position failed, so each of the
			// rSize rotations is tried once. With rSize 0 or 1 the object gets only its current
			// rotation.
			for (int rNum=1; ; rNum++) { // current rotation is tried first
				for (int po=0; po<posCount; po++) {  //try all up-to-frontier positions
					NDPoint p=points[po];		     //current position to try
					boolean fits=true;
					for (int i=0; i<dimension; i++)
						if (p.getCoord(i)+o.getDim(i)>r.getEnd(i)) { //no way to arange the object along this axis
							fits=false;
							break;
						}
					if (!fits) 	
						continue; //no way to arange the object here
					//move object to p
					o.move(p); 
					// Only objects from startPos on are checked for overlap; the first startPos
					// entries are frontier objects from earlier layers, assumed to lie below the
					// layer start d set in points[0].
					for (int i=startPos; i<packedObjectCount; i++) { //check conflicting with other packed objects
					  if (o.intercects(packedObjects[i])) {
					    fits=false; 		    	//conflict => object can't be placed in point p
					    break;
					  }
					}
					if (fits) { 				//no conflicts with packed objects => update packed objects' list and points list
						packedObjects[packedObjectCount++]=o; 
						value+=o.getVolume();
						// The used point moves to the placed object's end along axis 0, and one
						// new point per other axis j is added at the object's start with
						// coordinate j raised to its end. Each placement adds dimension-1 points,
						// which with the starting point is what the 2*objects+1 points array is
						// sized for in two or three dimensions.
						p.setCoord(0,o.getEnd(0)); 
						for (int j=1; j<dimension; j++) { //add j-th new frontier point to points list
							points[posCount].set(o.getStart());
							points[posCount++].setCoord(j,o.getEnd(j)); 
						}
						// A successful placement changes free space, so classes that failed before
						// may fit again and all flags are reset.
						Arrays.fill(objectClassFits,true); 	  //fill object fits criteria
						continue nextObject; //back to the beginning (next object)
					}
				}
				if (rNum>=rSize) { //all rotations are tried
					unpackedObjects[unpackedObjectCount++]=o;    //save unpacked objects
					// Once one object of a class fits nowhere, later objects of that class are
					// skipped without trying. This assumes objects of a class share dimensions, as
					// the per-class tables built in the constructor also do.
					objectClassFits[o.getObjectClass()]=false;  //no more objects from this class can be fitted to the container
					break;
				}
				//rotate object and try again
				o.rotate((oRotation+rNum)%rSize);
			}
		}
		return value;
	}
}
