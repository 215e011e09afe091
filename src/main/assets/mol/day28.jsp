<h2>Ngày 28</h2>
