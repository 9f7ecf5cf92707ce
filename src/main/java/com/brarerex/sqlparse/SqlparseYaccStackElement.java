package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>This class represents the tree nodes for the parse result for this SQL
 * parsing software</p>
 * <p>This class inherits from ssYaccStackElement the general behavior and 
 * is a place to store tree node specific state information, including 
 * production id, SC type and Subquery identifiers</p>
 * 
 */
public class SqlparseYaccStackElement extends SSYaccStackElement implements Cloneable
{
	
	static final String COPYRIGHT = "Copyright 1998-2005 Example Corp.";
    /**
     * The production of this stack element 
     */
    private int i_production;
    private int i_scType;
    private int i_siblingChainSize;
    private int i_subQueryLevel;
    private int i_subqueryIdentifier;

    /**
     * -1 marks every field as unset.
     */
    public SqlparseYaccStackElement()
    {
        i_production = -1;
        i_scType = -1;
        i_siblingChainSize = -1;
        i_subQueryLevel = -1;
        i_subqueryIdentifier = -1;
    }

    public SqlparseYaccStackElement(int production, int scType, int siblingSize, int subqueryLevel)
    {
        i_production = production;
        i_scType = scType;
        i_siblingChainSize = siblingSize;
        i_subQueryLevel = subqueryLevel;
        i_subqueryIdentifier = -1;
    }

    public SqlparseYaccStackElement(int production, int scType, int siblingSize, int subqueryLevel,int subqueryIdentifier)
    {
        i_production = production;
        i_scType = scType;
        i_siblingChainSize = siblingSize;
        i_subQueryLevel = subqueryLevel;
        i_subqueryIdentifier = subqueryIdentifier;
    }
 
    /**
     * Copies the child array at its used length and clones each child recursively. Every child
     * must be a SqlparseYaccStackElement, or the cast throws ClassCastException.
     */
    public Object clone()
    {
        try  {
            SSYaccStackElement copy = (SSYaccStackElement) super.clone();
            // subtree is another object reference that will not
            // be created by default clone machinery
            // so we need to do it ourselves explicitly
            copy.m_subTree = new SSYaccStackElement[super.getSubTreeSize()];
            for (int i = 0 ; i < super.getSubTreeSize() ; i++){
                SqlparseYaccStackElement content = (SqlparseYaccStackElement) m_subTree[i];
                copy.m_subTree[i] = (SSYaccStackElement) content.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e)  {
            // this shouldn't happen, since we are Cloneable
            throw new UnsupportedOperationException();
        }
    }
    
    public void resetSCType(){
        i_scType = -1;
    }
    
    public void setSubqueryIdentifier(int id)
    {
        i_subqueryIdentifier = id;
    }

    public int  getSubqueryIdentifier()
    {
        return i_subqueryIdentifier;
    }

    public int  getProduction () { return i_production; }
    public int  getScType() { return i_scType; }
    public int  getSiblingChainSize() { return i_siblingChainSize; }
    public int  getSubQueryLevel() { return i_subQueryLevel; }
    
    public void setProduction(int q_production) { i_production = q_production; }
    public void setScType(int q_type) { i_scType = q_type; }
    public void setSiblingChainSize(int q_size) { i_siblingChainSize = q_size; }
    public void setSubQueryLevel(int q_level) { i_subQueryLevel = q_level; }

    public String toString()
    {
        String str  = "SqlparseYaccStackElement:";
               str += "#Production:" + i_production + ":";
               str += "#ScType: " + i_scType + ":"; 
               str += "#SiblingChainSize: " + i_siblingChainSize + ":"; 
               str += "#SubqueryLevel:" + i_subQueryLevel + ":";
               str += "#SubqueryIdentifier: " + i_subqueryIdentifier;
        return(str);
    }

    /**
     * Compare this stack element with another one, return true if all fields match, false if not
     * @param obj   another stack element to compare with this object
     * @return  a boolean value indicates if all fields match between this two SqlparseYaccStackElement objects
     */
    public boolean equals(SqlparseYaccStackElement obj)
    {
        // Only the five int fields are compared, not the lexeme or children. The parameter type
        // makes this an overload, so calls typed as Object do not reach it. A null argument
        // throws.
        if( i_production == obj.getProduction() && i_scType == obj.getScType() &&
                i_siblingChainSize == obj.getSiblingChainSize() && i_subQueryLevel == obj.getSubQueryLevel() && i_subqueryIdentifier == obj.getSubqueryIdentifier())
            return true;
        return false;
    }
    
    /**
     * Search nodes in all-level trees start with this currect node and 
     * return the first node with its scType equals to parameter sctype
     * @param sctype    the type of the node the method is searching for
     * @return          the first expected node, or null if fail to find anyone
     */
    public SqlparseYaccStackElement findScType(int sctype)
    {
        // The search starts below this node, because the iterator never returns the node it was
        // created on.
        SqlparseYaccStackElement result = null;
        Iterator itr = iterator();
        while (itr.hasNext()) {
            SqlparseYaccStackElement elem = (SqlparseYaccStackElement) itr.next();
            if(elem.getScType() == sctype){
                result = elem;
                break;
            }
        }
        return result;
    }
    
    /**
     * Remove the node indicated under this object
     * @param nodeNumber    index of the node which is required to be removed under this object 
     */
    public void removeNodeOnTree(int nodeNumber){
        // nodeNumber must be 0 to size-1. Removing the only child clears the array and resets this
        // node's scType to -1. For example, size 5 with index 1 keeps child 0, then copies 3
        // remaining children down by one.
        int deleteNode = nodeNumber ;
        // Otherwise move everything above this by 1
        int currSize = getSubTreeSize();
        if (currSize == 1 && deleteNode == 0){
            m_subTree = null;
            m_subTreeSize = 0;
            resetSCType();
        } else {
            int remainder = currSize - deleteNode - 1;
            SSYaccStackElement[] tempSubTree = new SSYaccStackElement[currSize-1];
            System.arraycopy(m_subTree,0,tempSubTree,0,deleteNode);
            System.arraycopy(m_subTree,(deleteNode + 1),tempSubTree,deleteNode,remainder);
            m_subTree = tempSubTree;
            m_subTreeSize = currSize-1;
        }
    }
    
    public void insertNodeOnTree(int nodeNumber, String insertString){
        int currSize = getSubTreeSize();
        // create a new element to be inserted ...
        SqlparseYaccStackElement insertElement = new SqlparseYaccStackElement();
        insertElement.setLexeme(new SSLexLexeme(insertString,-1));
        insertNodeOnTree(nodeNumber, insertElement);
    }
    
    /**
     * An index at or past the end appends, and a negative index is not checked. For example, size
     * 3 with index 1 gives old 0, new, old 1, old 2.
     */
    public void insertNodeOnTree(int nodeNumber, SSYaccStackElement insertElement){
        int currSize = getSubTreeSize();
        SSYaccStackElement[] tempSubTree = new SSYaccStackElement[currSize+1];
        // if just inserting under me ...
        if (currSize == 0) { // there's no child ...
            tempSubTree[0] = insertElement;      // put it at position 0
        } else if (nodeNumber > currSize-1) {
            // past the last child: append at the end
            System.arraycopy(m_subTree,0,tempSubTree,0,currSize);
            tempSubTree[currSize] = insertElement;
            // if inserting at an existing spot from under me ...
        } else {
            System.arraycopy(m_subTree,0,tempSubTree,0,nodeNumber);
            tempSubTree[nodeNumber] = insertElement;
            System.arraycopy(m_subTree,nodeNumber,tempSubTree,nodeNumber+1,(currSize-nodeNumber));
        }
        // after we've done the general insert, reset our member variables...
        m_subTree = tempSubTree;
        m_subTreeSize = currSize + 1;
    }
    
    /**
     * Iterates over the elements of the SqlparseYaccStackElement in a depth first traversal.
     */
    public Iterator iterator(){ 
        return (new Itr(this)); 
    }
    
    /**
     * A pre-order depth-first walk with one cursor per container on a stack. Leaves never get a
     * cursor.
     */
    private class Itr implements Iterator{
        private class State{
            public int ivCurIndex;
            public SSYaccStackElement ivCurObject;
        }
        private ArrayList ivStack = new ArrayList();
        private State ivState = null; 
        
        protected Itr (SSYaccStackElement root){
            pushContainers(root); 
        }
        
        public boolean hasNext(){
            // True while any container still has an unvisited child.
            if (ivStack.size() > 0)
                return true; 
            else 
                return false;
        }
        
        public Object next(){
            if (hasNext()){
                ivState = (State)ivStack.get( ivStack.size() - 1 ); 
                // update the index 
                ivState.ivCurIndex++; 
                // if this container has been exhausted,
                // remove it from the stack.
                if (ivState.ivCurIndex + 1 == ivState.ivCurObject.getSubTreeSize())
                    ivStack.remove( ivStack.size() - 1 );
                // extract object ...
                SSYaccStackElement curObject = ivState.ivCurObject.getSubTree(ivState.ivCurIndex);
                // push all containers (if any) that we can find into the stack 
                pushContainers( curObject ); 
                return curObject; 
            }
            else {
                throw new NoSuchElementException();
            }
        }
        

        public void remove(){
            // removal is not supported
            throw new UnsupportedOperationException();
        }
        
        private void pushContainers( SSYaccStackElement newItem ){
            // check to see if the object is a container ...
            if (newItem.getSubTreeSize() > 0){
                // create new "cursor" object ...
                State state = new State(); 
                // the first next() moves the index to 0 
                state.ivCurIndex = -1; 
                // place reference to state memento ... 
                state.ivCurObject = newItem; 
                // place newly created object into the stack ..
                ivStack.add( state ); 
            }
        }
    } 
}
