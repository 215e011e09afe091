<h2>Ngày 18</h2>
